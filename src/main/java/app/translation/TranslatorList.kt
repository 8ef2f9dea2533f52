/*
 * Groups Translator objects into one value to pass around.
 */
package app.translation

import translator.Translator

/**
 * Keeps the list as given, without copying it.
 */
class TranslatorList(
    val translators: List<Translator>
)

package translator

/**
 * A translator held by [app.translation.TranslatorList].
 */
interface Translator

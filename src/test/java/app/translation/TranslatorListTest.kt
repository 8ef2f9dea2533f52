/*
 * Checks that TranslatorList keeps the given translators in their order and accepts an empty list.
 */
package app.translation

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import translator.Translator

class TranslatorListTest {
    @Test
    fun keepsTranslatorsAsGivenAndAcceptsAnEmptyList() {
        // Anonymous objects are equal only to themselves, so the list comparison checks the very
        // same instances.
        val first = object : Translator {}
        val second = object : Translator {}
        assertEquals(listOf(first, second), TranslatorList(listOf(first, second)).translators)
        assertTrue(TranslatorList(emptyList()).translators.isEmpty())
    }
}

/*
 * Robolectric tests of this package's binder path and of x() on l11 and oo0. Manager, a subclass
 * of o00, records each N and e call it receives, and transact sends calls the way a remote caller
 * does. The flag test switches B1 on in the d6.y_2 store and switches it back.
 */
package com.google.android.gms.internal.ads

import android.os.BadParcelableException
import android.os.Parcel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AdsInternalsTest {
    private class Manager : o00() {
        val calls = mutableListOf<String>()
        override fun N(input: String?) {
            calls += "N $input"
        }
        override fun e() {
            calls += "e"
        }
    }

    /** Sends a call as a remote caller does: interface token, then the arguments. */
    private fun transact(manager: Manager, code: Int, vararg args: Any): Pair<Boolean, Parcel> {
        val data = Parcel.obtain()
        val reply = Parcel.obtain()
        data.writeInterfaceToken("com.google.android.gms.ads.internal.h5.client.IH5AdsManager")
        // Strings go through writeString and every other argument is cast to Int, so only those
        // two types can be sent.
        args.forEach { if (it is String) data.writeString(it) else data.writeInt(it as Int) }
        // On a local binder, transact runs onTransact in this thread, so the result and reply are
        // ready when it returns.
        val handled = manager.transact(code, data, reply, 0)
        reply.setDataPosition(0)
        return handled to reply
    }

    @Test
    fun callCodesReachNAndE() {
        val manager = Manager()
        val (handledN, replyN) = transact(manager, 1, "ad")
        assertTrue(handledN)
        // readException would throw had the call written an exception into the reply.
        replyN.readException()
        val (handledE, replyE) = transact(manager, 2)
        assertTrue(handledE)
        replyE.readException()
        assertEquals(listOf("N ad", "e"), manager.calls)
    }

    @Test
    fun unknownCodesAndUnreadDataAreRefused() {
        val manager = Manager()
        val (handled, reply) = transact(manager, 3)
        assertFalse(handled)
        assertEquals(0, reply.dataSize())
        // The binder hands the failure back to the caller in the reply.
        val (_, unread) = transact(manager, 1, "ad", 7)
        assertThrows(BadParcelableException::class.java) { unread.readException() }
        // The unread Int must stop the call before N runs, so no call is recorded.
        assertTrue(manager.calls.isEmpty())
    }

    @Test
    fun l11BuildsANewYb1AroundTheTv0AndTheSharedScheduler() {
        val tv = tv0()
        val factory = l11({ tv }, { null })
        val first = factory.x() as yb1
        val second = factory.x() as yb1
        assertNotSame(first, second)
        for (built in listOf(first, second)) {
            assertSame(tv, built.listener)
            assertSame(eh0.a, built.executor)
        }
    }

    @Test
    fun oo0HoldsOneYb1OnlyWhileB1IsOn() {
        val ls = ls1()
        val factory = oo0({ ls }, { null })
        // B1 defaults to false, so with the store untouched the result must be an empty set.
        assertEquals(emptySet<yb1>(), factory.x())
        d6.y_2.c().set(ns.B1, true)
        try {
            val built = (factory.x() as Set<*>).single() as yb1
            assertSame(ls, built.listener)
            assertSame(eh0.a, built.executor)
            assertNotSame(built, (factory.x() as Set<*>).single())
        } finally {
            d6.y_2.c().set(ns.B1, false)
        }
    }
}

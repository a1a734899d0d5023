/*
 * Returns null from invoke whatever it is given; instance holds one shared single-argument copy.
 */
package app.screens

import kotlin.jvm.internal.Lambda

/** Lambda always returning null. */
class NullResultLambda(arity: Int) : Lambda<Any?>(arity), Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = null

    companion object {
        @JvmField
        val instance = NullResultLambda(1)
    }
}

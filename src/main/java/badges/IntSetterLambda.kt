/*
 * Passes one argument to setter's i as an Int: case 0 casts the argument itself to Int, and any
 * other case converts the result of l() on it.
 */
package badges

import T.V0_2
import T.f0_2
import y0.t_2

class IntSetterLambda(@JvmField val caseIndex: Int, @JvmField val setter: f0_2) :
    Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (caseIndex) {
            0 -> {
                val intValue = p1 as Int

                (setter as V0_2).i(intValue)
            }

            else -> {
                val value = (p1 as t_2).l()

                // only the lower 32 bits of the packed value are used
                (setter as V0_2).i(value.toInt())
            }
        }
    }
}

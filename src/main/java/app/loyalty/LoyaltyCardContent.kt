package app.loyalty

import R.b3_2
import androidx.compose.foundation.layout.HorizontalAlignElement
import androidx.compose.foundation.layout.c_2
import androidx.compose.foundation.layout.d_2
import buttons.Buttons
import com.app.tgtg.R
import com.app.tgtg.model.remote.payment.Price
import java.math.RoundingMode
import java.text.DecimalFormat
import loyaltycard.LoyaltyCardViews
import modifiers.ClickModifierFactory
import settings.UserPreferences
import app.ui.theme.AppColors
import app.ui.theme.AppTypography

/**
 * Card body for the loyalty sheet: onClick is bound to the close icon and onAction to the bottom
 * button, while purchaseCount equal to 9 switches the title, title style, body text and button
 * label.
 */
class LoyaltyCardContent(
    val onClick: () -> Unit,
    val purchaseCount: Int,
    val price: Price,
    val label: String,
    val subtitle: String,
    val enabled: Boolean,
    val onAction: () -> Unit,
    val purchasedState: T.h0_2,
) : (F.w_2, T.m_2, Int) -> Unit {
    override fun invoke(scope: F.w_2, composer: T.m_2, changed: Int) {
        // Only the bit pattern 16 under mask 0x11 together with G() returning true leads to U();
        // any other flag combination rebuilds the box, column and texts below.
        if ((changed and 0x11) == 16 && (composer as T.r_2).G()) {
            (composer as T.r_2).U()
        } else {
            val companion = f0.l_2.a
            val fillWidth = d_2.a
            val boxModifier = d_2.p(fillWidth)
            val composerImpl = composer as T.r_2

            // Box holding the close icon and the card column
            composerImpl.Z(733328855)
            val measurePolicy = F.o_2.c(f0.a_2.a, false, composerImpl)
            composerImpl.Z(-1323940314)
            val compositeKeyHash = composerImpl.P
            val localMap = composerImpl.p()
            val nodeFactory = A0.k_2.b
            val materializer = androidx.compose.ui.layout.a_2.j(boxModifier)
            // The applier type is tested once here and reused for the column at the second check,
            // so a mismatch throws before either node is started.
            val validApplier = composerImpl.a is T.e_2
            if (!validApplier) {
                Lc.F_2.E()
                throw NullPointerException()
            }
            composerImpl.c0()
            if (composerImpl.O) {
                composerImpl.o(nodeFactory)
            } else {
                composerImpl.n0()
            }
            val setMeasurePolicy = A0.k_2.e
            T.t_2.w0(composerImpl, measurePolicy, setMeasurePolicy)
            val setLocalMap = A0.k_2.d
            T.t_2.w0(composerImpl, localMap, setLocalMap)
            val setKeyHash = A0.k_2.f
            // The key hash is written only when O is set or P() no longer matches the hash read
            // before the node was started, so an unchanged hash is not written again.
            if (composerImpl.O || composerImpl.P() != compositeKeyHash) {
                org.bouncycastle.math.ec.a_2.G(compositeKeyHash, composerImpl, compositeKeyHash, setKeyHash)
            }
            La.u_2.v(0, materializer, T.M0_2(composerImpl), composerImpl, 2058660585)

            // Close icon in the top end corner
            val closeModifier = androidx.compose.foundation.layout.a_2.a.a(
                c_2.q(companion, yd.a_2.o(2131166095, composerImpl)),
                f0.a_2.c
            )
            val clickFactory = ClickModifierFactory(19, onClick)
            val clickableClose = Aa.b_2.k(closeModifier, B0.t_2.q, clickFactory)
            androidx.compose.foundation.a_2.c(
                T.t_2.n0(2131231669, composerImpl), null, clickableClose, null, null, 0.0f, null,
                composerImpl, 48, 120
            )

            // Column with the card content
            val columnBase = d_2.p(fillWidth)
            // Start and end use the same dimension, keeping the column horizontally symmetric;
            // only the top padding uses a different one.
            val startPadding = yd.a_2.o(2131166098, composerImpl)
            val endPadding = yd.a_2.o(2131166098, composerImpl)
            val columnModifier = c_2.t(
                columnBase, startPadding, yd.a_2.o(2131166099, composerImpl), endPadding,
                yd.a_2.o(2131166098, composerImpl)
            )
            composerImpl.Z(-483455358)
            val columnPolicy = F.v_2.a(F.j_2.c, f0.a_2.m, composerImpl)
            composerImpl.Z(-1323940314)
            val columnKeyHash = composerImpl.P
            val columnLocalMap = composerImpl.p()
            val columnMaterializer = androidx.compose.ui.layout.a_2.j(columnModifier)
            if (!validApplier) {
                Lc.F_2.E()
                throw NullPointerException()
            }
            composerImpl.c0()
            if (composerImpl.O) {
                composerImpl.o(nodeFactory)
            } else {
                composerImpl.n0()
            }
            T.t_2.w0(composerImpl, columnPolicy, setMeasurePolicy)
            T.t_2.w0(composerImpl, columnLocalMap, setLocalMap)
            if (composerImpl.O || composerImpl.P() != columnKeyHash) {
                org.bouncycastle.math.ec.a_2.G(columnKeyHash, composerImpl, columnKeyHash, setKeyHash)
            }
            La.u_2.v(0, columnMaterializer, T.M0_2(composerImpl), composerImpl, 2058660585)

            // The cast throws if the state holds null or a non-Boolean value, so purchasedState
            // must always carry a Boolean.
            val purchased = purchasedState.getValue() as Boolean
            val centerHorizontally = f0.a_2.n
            // Progress card while the state is set, otherwise the celebration animation
            if (purchased) {
                // Each branch starts its own group with a distinct key and ends it with t(false)
                // before the shared title, so neither branch leaves the other's group open.
                composerImpl.Z(-183428463)
                LoyaltyCardViews.progressCard(
                    c_2.s(companion, yd.a_2.o(2131166098, composerImpl), 0.0f, 2),
                    purchaseCount,
                    price,
                    label,
                    subtitle,
                    enabled,
                    composerImpl,
                    0,
                    0
                )
                composerImpl.t(false)
            } else {
                composerImpl.Z(-182841881)
                val composition = v9.i_2.I(
                    T3.r_2("loyalty_card_animation_9th_purchase_celebration.json"),
                    composerImpl,
                    6
                )
                val animationModifier = androidx.compose.foundation.a_2.e(companion, l0.s_2.f, l0.L_2.a)
                    .c(HorizontalAlignElement(centerHorizontally))
                Z7.g_2.m(
                    composition.getValue() as P3.j_2, animationModifier, false, false, 0.0f, 0, false, false,
                    false, null, false, false, null, null, false, false, null, false, null, composerImpl,
                    0, 0, 0, 2097148
                )
                composerImpl.t(false)
            }

            val titleModifier = c_2.s(d_2.p(fillWidth), 0.0f, yd.a_2.o(2131166095, composerImpl), 1)
            // Only a count of exactly 9 takes the unlocked wording; every other count, including
            // values above 9, gets the ninth purchase label.
            val title = if (purchaseCount == 9) {
                La.u_2.l(composerImpl, 271224357, R.string.loyalty_card_you_unlocked_title, composerImpl, false)
            } else {
                La.u_2.l(composerImpl, 271230657, R.string.loyalty_card_label_9th_purchase, composerImpl, false)
            }
            val titleStyle = if (purchaseCount == 9) AppTypography.titleEmphasized else AppTypography.titleRegular
            val textColor = AppColors.textPrimary
            b3_2.b(
                title, titleModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                H0.E_2.a(3, 16744446, textColor, 0L, 0L, 0L, null, titleStyle, null, null, null, null),
                composerImpl, 0, 0, 65532
            )

            val bodyModifier = c_2.u(d_2.p(fillWidth), 0.0f, 0.0f, 0.0f, yd.a_2.o(2131166095, composerImpl), 7)
            val body: String
            if (purchaseCount == 9) {
                composerImpl.Z(-180883828)
                val template = Aa.b_2.Y(2132018679, composerImpl)
                val args = arrayOfNulls<Any>(1)
                val amountTemplate = if (UserPreferences.getInstance().usesImperialUnits) {
                    La.u_2.l(
                        composerImpl, -180464584, R.string.loyalty_card_label_pounds_of_free_stock, composerImpl,
                        false
                    )
                } else {
                    La.u_2.l(
                        composerImpl, -180327688, R.string.loyalty_card_label_kg_of_free_stock, composerImpl,
                        false
                    )
                }
                // "#.#" with RoundingMode.DOWN truncates to one decimal and drops a trailing zero:
                // 9 purchases give 22.5 kg, while 22.5 × 2.2046 = 49.6035 shows as 49.6 lb.
                val format = DecimalFormat("#.#")
                format.roundingMode = RoundingMode.DOWN
                // 2.5 per purchase; 2.2046 converts kilograms to pounds
                args[0] = if (UserPreferences.getInstance().usesImperialUnits) {
                    U8.b_2.v(
                        arrayOf<Any>(format.format(purchaseCount * 2.5f * 2.2046f)), 1, amountTemplate,
                        "format(...)"
                    )
                } else {
                    U8.b_2.v(arrayOf<Any>(format.format(purchaseCount * 2.5f)), 1, amountTemplate, "format(...)")
                }
                // The amount string, already formatted into the unit template, is the single
                // argument of the outer template.
                body = U8.b_2.v(args, 1, template, "format(...)")
                composerImpl.t(false)
            } else {
                body = La.u_2.l(
                    composerImpl, -180054733, R.string.loyalty_card_label_description_9th_purchase, composerImpl,
                    false
                )
            }
            b3_2.b(
                body, bodyModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                H0.E_2.a(3, 16744446, textColor, 0L, 0L, 0L, null, AppTypography.bodyRegular, null, null, null, null),
                composerImpl, 0, 0, 65532
            )

            val buttonModifier = d_2.q(companion, null, 3).c(HorizontalAlignElement(centerHorizontally))
            val buttonLabel = if (purchaseCount == 9) {
                La.u_2.l(composerImpl, 271310722, R.string.loyalty_card_btn_learn_how, composerImpl, false)
            } else {
                La.u_2.l(composerImpl, 271316934, R.string.loyalty_card_btn_order_now, composerImpl, false)
            }
            // The stored click lambda is reused unless onAction changed or the slot still holds
            // the T.l_2.a marker, so the button is not handed a new lambda on every pass.
            composerImpl.Z(271323946)
            val action = onAction
            val actionChanged = composerImpl.g(action)
            val remembered = composerImpl.P()
            val onButtonClick = (
                if (actionChanged || remembered === T.l_2.a) A0.C_2.m(5, action, composerImpl) else remembered
                ) as Function0<*>
            composerImpl.t(false)
            Buttons.actionButton(0, 0, 28, null, composerImpl, buttonModifier, buttonLabel, onButtonClick, false)
            // Two identical calls follow, one for the column and one for the box, both started
            // above.
            A0.C_2.y(composerImpl, false, true, false, false)
            A0.C_2.y(composerImpl, false, true, false, false)
        }
    }
}

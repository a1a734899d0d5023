/*
 * Composable body that emits one tab per title and marks as selected the tab whose position equals
 * the current value of selectedTabIndex. For each tab it keeps a click handler in the composer,
 * rebuilding it from the actions, states and invitation when those inputs change. It gives each
 * tab a TextContent for its title. The same selectedTabIndex object goes to both the handler and
 * the label, so both read one shared selection.
 */
package app.loyalty;

import R.t2_2;

import com.app.tgtg.model.remote.invitation.Invitation;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class InvitationListContent implements Function2 {
    public final List tabTitles;
    public final Function0 primaryAction;
    public final T.h0_2 firstState;
    public final Invitation invitation;
    public final Function0 secondaryAction;
    public final T.f0_2 selectedTabIndex;
    public final T.h0_2 secondState;

    public InvitationListContent(List tabTitles, Function0 primaryAction, T.h0_2 firstState, Invitation invitation, Function0 secondaryAction, T.f0_2 selectedTabIndex, T.h0_2 secondState) {
        this.tabTitles = tabTitles;
        this.primaryAction = primaryAction;
        this.firstState = firstState;
        this.invitation = invitation;
        this.secondaryAction = secondaryAction;
        this.selectedTabIndex = selectedTabIndex;
        this.secondState = secondState;
    }

    @Override  // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changed) {
        T.m_2 composer = (T.m_2) composerObject;
        if ((((Number) changed).intValue() & 3) == 2 && ((T.r_2) composer).G()) {
            ((T.r_2) composer).U();
            return Unit.INSTANCE;
        }
        int index = 0;
        for (Object item : this.tabTitles) {
            int nextIndex = index + 1;
            // index can only go negative by wrapping past Integer.MAX_VALUE. In that case
            // pc.B_2.n() runs, and throw null raises a NullPointerException.
            if (index < 0) {
                pc.B_2.n();
                throw null;
            }
            String title = (String) item;
            T.f0_2 selectedTabIndex = this.selectedTabIndex;
            // For example, with titles [A, B, C] and h() returning 1, only B is selected.
            boolean selected = ((T.V0_2) selectedTabIndex).h() == index;
            T.r_2 composerImpl = (T.r_2) composer;
            composerImpl.Z(-2144352174);
            Function0 primaryAction = this.primaryAction;
            T.h0_2 firstState = this.firstState;
            Invitation invitation = this.invitation;
            Function0 secondaryAction = this.secondaryAction;
            // Recreate the click handler only when one of its inputs changed
            boolean inputsChanged = composerImpl.g(primaryAction) | composerImpl.g(firstState);
            // The non-short-circuit | makes every g and e call run on each pass, even after one
            // has already reported a change. selectedTabIndex and secondState are passed to the
            // handler but are not part of this check.
            inputsChanged = inputsChanged | composerImpl.g(invitation);
            inputsChanged = inputsChanged | composerImpl.g(secondaryAction) | composerImpl.e(index);
            Object remembered = composerImpl.P();
            // A new handler is built and passed to k0 when an input changed or when P() returned
            // T.l_2.a. Otherwise the value from P() is reused.
            if (inputsChanged || remembered == T.l_2.a) {
                InvitationClickHandler clickHandler = new InvitationClickHandler(primaryAction, firstState, invitation, secondaryAction, index, selectedTabIndex, this.secondState);
                composerImpl.k0(clickHandler);
                remembered = clickHandler;
            }
            Function0 onClick = (Function0) remembered;
            composerImpl.t(false);
            t2_2.b(selected, onClick, null, false, T.t_2.G(composerImpl, -1503220378, new TextContent(index, title, selectedTabIndex)), null, 0L, 0L, null, composerImpl, 24576, 492);
            index = nextIndex;
        }
        return Unit.INSTANCE;
    }
}

/*
 * Composable lambda that repeats one call to PriceFormatter.inputField with the fourteen values
 * captured at construction, forwarding the composer it is invoked with. It has no skip check:
 * every invoke calls inputField again. minLines and maxHeight are never passed as plain arguments;
 * each is turned into one of the two changed-flag words, and flagsMask goes through as the final
 * argument.
 */
package app.ui.compose;

import input.InputActions;
import input.InputOptions;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import format.PriceFormatter;
import runtime.ComposeHelpers;
import runtime.UiComposer;

public final class ComposeWrapperFunction implements Function2 {
    public final int flagsMask;
    public final InputActions visualTransformation;
    public final Modifier text;
    public final int maxLines;
    public final Function1 onValueChange;
    public final InputOptions inputFormat;
    public final Function2 content;
    public final Function2 placeholder;
    public final String label;
    public final int maxHeight;
    public final boolean readOnly;
    public final int minLines;
    public final boolean enabled;
    public final Function2 supportingText;

    public ComposeWrapperFunction(Modifier text, String label, boolean enabled, boolean readOnly, int maxLines, Function2 content, Function2 placeholder, Function2 supportingText, InputOptions inputFormat, InputActions visualTransformation, Function1 onValueChange, int minLines, int maxHeight, int flagsMask) {
        this.text = text;
        this.label = label;
        this.enabled = enabled;
        this.readOnly = readOnly;
        this.maxLines = maxLines;
        this.content = content;
        this.placeholder = placeholder;
        this.supportingText = supportingText;
        this.inputFormat = inputFormat;
        this.visualTransformation = visualTransformation;
        this.onValueChange = onValueChange;
        this.minLines = minLines;
        this.maxHeight = maxHeight;
        this.flagsMask = flagsMask;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        UiComposer composer = (UiComposer) composerArg;
        ((Integer) changedArg).intValue();
        // Bit 0 is forced on before conversion, so a stored 4 enters updateChangedFlags as 5, and
        // a stored 5 stays 5.
        int changed = ComposeHelpers.updateChangedFlags(this.minLines | 0x1);
        int changed1 = ComposeHelpers.updateChangedFlags(this.maxHeight);
        // Arguments follow constructor order, with the composer placed after onValueChange and the
        // two converted flag words before flagsMask.
        PriceFormatter.inputField(this.text, this.label, this.enabled, this.readOnly, this.maxLines, this.content, this.placeholder, this.supportingText, this.inputFormat, this.visualTransformation, this.onValueChange, composer, changed, changed1, this.flagsMask);
        return Unit.INSTANCE;
    }
}

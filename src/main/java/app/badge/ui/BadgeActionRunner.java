/*
 * Wraps one no-argument action so it can be passed around as a Function0 and run later. invoke
 * switches on index, calls run, and returns Unit.INSTANCE. run switches on index again and calls
 * the stored action. Every index, including values outside 0 to 27, ends in the same single call
 * to the action, so the index changes no behaviour in the code shown. Both fields are final and
 * set once in the constructor, so an instance always runs the action it was built with.
 */
package app.badge.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Implements the raw Function0 type, so callers get an Object back from invoke, and the only value
 * it returns is Unit.INSTANCE.
 */
public final class BadgeActionRunner implements Function0 {
    /**
     * Selector read by both switches; any int is accepted because the default branch catches
     * values outside 0 to 27, such as -1 or 28.
     */
    public final int index;
    /**
     * The wrapped action, called once per run call; if it is null, run fails with a
     * NullPointerException at the invoke call.
     */
    public final Function0 action;

    /**
     * Stores both arguments without checks; this constructor takes the index first, while
     * BadgeFloatSupplier and BadgeIdCallback take it last.
     */
    public BadgeActionRunner(int i, Function0 function0) {
        this.index = i;
        this.action = function0;
    }

    /**
     * Copies both fields into locals, then switches on the index. For example, index 3 reaches
     * case 3 and calls action.invoke() once, and index 40 reaches the default branch with the same
     * call. Whatever the action returns is discarded.
     */
    public final void run() {
        int i = this.index;
        Function0 function0 = this.action;
        switch (i) {
            case 0:
                function0.invoke();
                return;
            case 1:
                function0.invoke();
                return;
            case 2:
                function0.invoke();
                return;
            case 3:
                function0.invoke();
                return;
            case 4:
                function0.invoke();
                return;
            case 5:
                function0.invoke();
                return;
            case 6:
                function0.invoke();
                return;
            case 7:
                function0.invoke();
                return;
            case 8:
                function0.invoke();
                return;
            case 9:
                function0.invoke();
                return;
            case 10:
                function0.invoke();
                return;
            case 11:
                function0.invoke();
                return;
            case 12:
                function0.invoke();
                return;
            case 13:
                function0.invoke();
                return;
            case 14:
                function0.invoke();
                return;
            case 15:
                function0.invoke();
                return;
            case 16:
                function0.invoke();
                return;
            case 17:
                function0.invoke();
                return;
            case 18:
                function0.invoke();
                return;
            case 19:
                function0.invoke();
                return;
            case 20:
                function0.invoke();
                return;
            case 21:
                function0.invoke();
                return;
            case 22:
                function0.invoke();
                return;
            case 23:
                function0.invoke();
                return;
            case 24:
                function0.invoke();
                return;
            case 25:
                function0.invoke();
                return;
            case 26:
                function0.invoke();
                return;
            case 27:
                function0.invoke();
                return;
            // Values not listed above land here and still run the action, so no index is rejected.
            default:
                function0.invoke();
                return;
        }
    }

    /**
     * Entry point for Kotlin callers: it runs the action through run and returns Unit.INSTANCE so
     * the call fits Function0's Object return type.
     */
    @Override
    public final Object invoke() {
        // Each case, and the default for other indices, makes exactly one run call, so the action
        // runs once per invoke; an exception from the action escapes before Unit is returned.
        switch (this.index) {
            case 0:
                run();
                return Unit.INSTANCE;
            case 1:
                run();
                return Unit.INSTANCE;
            case 2:
                run();
                return Unit.INSTANCE;
            case 3:
                run();
                return Unit.INSTANCE;
            case 4:
                run();
                return Unit.INSTANCE;
            case 5:
                run();
                return Unit.INSTANCE;
            case 6:
                run();
                return Unit.INSTANCE;
            case 7:
                run();
                return Unit.INSTANCE;
            case 8:
                run();
                return Unit.INSTANCE;
            case 9:
                run();
                return Unit.INSTANCE;
            case 10:
                run();
                return Unit.INSTANCE;
            case 11:
                run();
                return Unit.INSTANCE;
            case 12:
                run();
                return Unit.INSTANCE;
            case 13:
                run();
                return Unit.INSTANCE;
            case 14:
                run();
                return Unit.INSTANCE;
            case 15:
                run();
                return Unit.INSTANCE;
            case 16:
                run();
                return Unit.INSTANCE;
            case 17:
                run();
                return Unit.INSTANCE;
            case 18:
                run();
                return Unit.INSTANCE;
            case 19:
                run();
                return Unit.INSTANCE;
            case 20:
                run();
                return Unit.INSTANCE;
            case 21:
                run();
                return Unit.INSTANCE;
            case 22:
                run();
                return Unit.INSTANCE;
            case 23:
                run();
                return Unit.INSTANCE;
            case 24:
                run();
                return Unit.INSTANCE;
            case 25:
                run();
                return Unit.INSTANCE;
            case 26:
                run();
                return Unit.INSTANCE;
            case 27:
                run();
                return Unit.INSTANCE;
            default:
                run();
                return Unit.INSTANCE;
        }
    }
}

/*
 * Continuation that re-enters JsonProducer.produce after a suspension: invokeSuspend stores the
 * resumed result, marks resumption by setting the sign bit of label, and calls produce again with
 * itself as the continuation.
 */
package app.network.coroutine;

import org.json.JSONException;

import continuations.BaseContinuation;
import kotlin.coroutines.Continuation;
import request.RequestBuilder;

public final class SuspendInvokeContinuation extends BaseContinuation {
    public JsonProducer producer;
    public RequestBuilder builder;
    public Object result;
    public int label;
    public final JsonProducer owner;

    public SuspendInvokeContinuation(JsonProducer producer, Continuation completion) {
        super(completion);
        this.owner = producer;
    }

    @Override
    public final Object invokeSuspend(Object result) throws JSONException {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return owner.produce(null, this);
    }
}

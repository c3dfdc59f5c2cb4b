package l7;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

// Kotlin's SuspendLambda of arity 2 as the task classes use it: e = create, c = invoke,
// g = invokeSuspend.
public abstract class f_2 extends SuspendLambda {

    public f_2(Continuation completion) {
        super(2, completion);
    }

    public abstract Continuation e(Continuation completion);

    public abstract Object c(Object scope, Object completion);

    public abstract Object g(Object result);

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return e(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        return g(result);
    }

    public final Object invoke(Object scope, Object completion) {
        return c(scope, completion);
    }
}

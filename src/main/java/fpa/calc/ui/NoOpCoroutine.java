/*
 * A coroutine body that only rethrows a failed resume result and then finishes with Unit, so it
 * can be passed wherever a two-argument suspend block is expected.
 */
package fpa.calc.ui;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;

public final class NoOpCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   public NoOpCoroutine(int arity, Continuation completion) {
      super(arity, completion);
   }

   @Override
   public final Continuation create(Object receiver, Continuation completion) {
      // The receiver is ignored and the arity is fixed at 2, so every copy behaves the same way.
      return new NoOpCoroutine(2, completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      NoOpCoroutine coroutine = (NoOpCoroutine)create(scope, (Continuation)completion);
      Unit unit = Unit.INSTANCE;
      coroutine.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ResultKt.throwOnFailure(result);
      return Unit.INSTANCE;
   }
}

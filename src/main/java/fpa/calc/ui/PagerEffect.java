/*
 * A suspend lambda with two behaviours chosen by classId: 0 refills a snapshot list with the VAT
 * rates from a CalculatorUiState held in State, and 1 reports a PagerState's current page to a
 * Function1 callback. Neither branch suspends, so invoke runs the whole body at once and returns
 * Unit. The list and state fields hold different types for each classId and are cast back in
 * create and invokeSuspend.
 */
package fpa.calc.ui;

import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import java.util.List;

import app.vat.CalculatorUiState;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;

public final class PagerEffect extends SuspendLambda implements Function2<Object, Object, Object> {
   public final Object list;
   public final Object state;
   public final int classId;

   public PagerEffect(Object list, Object state, Continuation completion, int classId) {
      super(2, completion);
      this.classId = classId;
      this.list = list;
      this.state = state;
   }

   @Override
   public final Continuation create(Object receiver, Continuation completion) {
      switch(this.classId) {
      case 0:
         // If classId does not match the stored field types, the mismatch surfaces here as a
         // ClassCastException.
         return new PagerEffect((SnapshotStateList)this.list, (State)this.state, completion, 0);
      default:
         return new PagerEffect((Function1)this.list, (PagerState)this.state, completion, 1);
      }
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      switch(this.classId) {
      case 0: {
         PagerEffect effect = (PagerEffect)create(scope, (Continuation)completion);
         Unit unit = Unit.INSTANCE;
         effect.invokeSuspend(unit);
         return unit;
      }
      default: {
         PagerEffect effect = (PagerEffect)create(scope, (Continuation)completion);
         Unit unit = Unit.INSTANCE;
         effect.invokeSuspend(unit);
         return unit;
      }
      }
   }

   @Override
   public final Object invokeSuspend(Object result) {
      Unit unit = Unit.INSTANCE;
      switch(this.classId) {
      case 0: {
         ResultKt.throwOnFailure(result);
         SnapshotStateList items = (SnapshotStateList)this.list;
         // Clearing first makes each run replace the list instead of appending to it, so rerunning
         // the effect never leaves duplicate rates.
         items.clear();
         for (Number number : (List<? extends Number>)((CalculatorUiState)((State)this.state).getValue()).getVatRates()) {
            // Each rate is stored as the text of its float value; for example, a rate of 24
            // becomes "24.0".
            items.add(String.valueOf(number.floatValue()));
         }
         return unit;
      }
      default: {
         ResultKt.throwOnFailure(result);
         Function1 onPageChanged = (Function1)this.list;
         int currentPage = ((PagerState)this.state).getCurrentPage();
         // The page index is boxed to an Integer on its way to the callback.
         onPageChanged.invoke(currentPage);
         return unit;
      }
      }
   }
}

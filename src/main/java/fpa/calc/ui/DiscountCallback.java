/*
 * Zero-argument callback that reports a discount type to a ValueChangeHandler, chosen by a branch
 * index fixed at construction.
 */
package fpa.calc.ui;

import app.vat.DiscountType;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class DiscountCallback implements Function0 {
    public final int branch;
    public final ValueChangeHandler handler;

    public DiscountCallback(ValueChangeHandler handler, int branch) {
        this.branch = branch;
        this.handler = handler;
    }

    @Override
    public final Object invoke() {
        // Branches 0 and 1 both send DISCOUNT_BEFORE_VAT; branch 2 and every other value,
        // negatives included, send DISCOUNT_AFTER_VAT.
        switch (branch) {
            case 0: {
                handler.invoke(DiscountType.DISCOUNT_BEFORE_VAT);
                break;
            }
            case 1: {
                handler.invoke(DiscountType.DISCOUNT_BEFORE_VAT);
                break;
            }
            case 2: {
                handler.invoke(DiscountType.DISCOUNT_AFTER_VAT);
                break;
            }
            default: {
                handler.invoke(DiscountType.DISCOUNT_AFTER_VAT);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}

package fpa.calc.ui;

import app.vat.VatViewModel;
import fpa.calc.data.StringResources;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Menu actions; {@code kind} selects which one runs. */
public final class MenuCallback implements Function0<Unit> {
    public final int kind;
    public final VatViewModel viewModel;

    public MenuCallback(VatViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Unit invoke() {
        // Kind 0 cancels the calculator and 1 applies its result. Kind 2 sets language 1, and any
        // other kind sets language 0.
        switch (kind) {
            case 0: {
                viewModel.clearEntry();
                break;
            }
            case 1: {
                viewModel.calculate();
                break;
            }
            case 2: {
                viewModel.getSettings().setLanguage(StringResources.GREEK);
                break;
            }
            default: {
                viewModel.getSettings().setLanguage(StringResources.ENGLISH);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}

package fpa.calc.ui;

import app.vat.VatViewModel;

/** Menu actions; {@code kind} selects which one runs. */
public final class MenuCallback implements o2.a_2 {
    public final int kind;
    public final VatViewModel viewModel;

    public MenuCallback(VatViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        // Kind 0 clears the result and 1 toggles the menu. Kind 2 sets language 1, and any other
        // kind sets language 0.
        switch (kind) {
            case 0: {
                viewModel.clearResult();
                break;
            }
            case 1: {
                viewModel.toggleMenu();
                break;
            }
            case 2: {
                viewModel.preferences.setLanguage(1);
                break;
            }
            default: {
                viewModel.preferences.setLanguage(0);
                break;
            }
        }
        return c2.l_2.a;
    }
}

package app.elab.fragment;

import app.elab.R;
import app.elab.model.InvoiceModel;

import butterknife.OnClick;

public class InvoicesPayFragment extends InvoicesFragment
{
    /**
     * Status sent to the shared list code; each overrides the passed argument with this value, so
     * callers cannot change which invoices this tab shows.
     */
    protected int INVOICE_STATUS = 1;

    @Override
    protected void init(int status)
    {
        super.init(INVOICE_STATUS);
    }

    @Override
    protected void loadItems(int page, int needId)
    {
        // The second argument is always replaced by INVOICE_STATUS, so the id passed in by the
        // caller is ignored here.
        super.loadItems(page, INVOICE_STATUS);
    }

    @Override
    protected void doPayment(InvoiceModel invoice, int position)
    {
        super.doPayment(invoice, INVOICE_STATUS);
    }

    @Override
    @OnClick(R.id.txt_reload)
    void reloadClick()
    {
        init(INVOICE_STATUS);
    }
}

/*
 * Shows only paid invoices. init, loadItems and doPayment each pass InvoiceStatus.Paid to
 * InvoicesFragment in place of their status argument, and the reload click calls init with that
 * status.
 */
package app.elab.fragment;

import app.elab.R;
import app.elab.definitions.InvoiceStatus;
import app.elab.model.InvoiceModel;

import butterknife.OnClick;

public class InvoicesPaidFragment extends InvoicesFragment
{
    protected int INVOICE_STATUS = InvoiceStatus.Paid;

    @Override
    protected void init(int status)
    {
        super.init(INVOICE_STATUS);
    }

    @Override
    protected void loadItems(int page, int status)
    {
        // The status passed in by the caller is always replaced by INVOICE_STATUS.
        super.loadItems(page, INVOICE_STATUS);
    }

    @Override
    protected void doPayment(InvoiceModel invoice, int status)
    {
        super.doPayment(invoice, INVOICE_STATUS);
    }

    @Override
    @OnClick(R.id.txt_reload)
    void reloadClick()
    {
        // The argument is replaced anyway by the init override above, so any status would give the
        // same result.
        init(INVOICE_STATUS);
    }
}

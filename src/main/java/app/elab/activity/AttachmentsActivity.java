/*
 * Turns the attachment list of an AttachmentsData into ListItemsAdapter rows. onCreate parses the
 * extra and closes with a toast when it is missing or has no list. It then retitles the toolbar
 * with the data's title and builds one Item per attachment, with a type icon and a display title.
 * A row click looks the attachment up by the same position, so the rows and data.attachments must
 * stay in the same order.
 */
package app.elab.activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.elab.R;
import app.elab.adapter.ListItemsAdapter;
import app.elab.helper.Itoast;
import app.elab.helper.Utility;
import app.elab.model.Attachment;
import app.elab.model.AttachmentsData;
import app.elab.model.Item;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Lists the files of a news item or an article, passed as Utility.toJson(AttachmentsData) in the
 * "AttachmentsData" extra; a tap opens the file with Utility.ShowPdfOrImage.
 */
public class AttachmentsActivity extends BaseActivity {
    RecyclerView rvAttachments;
    AttachmentsData data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attachments);
        rvAttachments = findViewById(R.id.rv_attachments);

        // Set up before parsing, so the screen has its toolbar even on the error path; it is set
        // again below with the data's title.
        initToolbar(getString(R.string.attachments), "");
        initBackBtn();

        try {
            // A missing extra and malformed JSON both end as null data, which closes the screen.
            data = Utility.fromJson(getIntent().getStringExtra("AttachmentsData"), AttachmentsData.class);
        } catch (Exception e) {
            data = null;
        }
        if (data == null || data.attachments == null) {
            Itoast.show(this, getString(R.string.error_occur));
            finish();
            return;
        }
        initToolbar(getString(R.string.attachments), data.title != null ? data.title : "");

        List<Item> items = new ArrayList<>();
        for (Attachment a : data.attachments)
            items.add(new Item(a.getFileName(), icon(a.getFileName()), titleOf(a), null));
        ListItemsAdapter adapter = new ListItemsAdapter(items);
        adapter.setOnItemClickListener(new ListItemsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Attachment a = data.attachments.get(position);
                Utility.ShowPdfOrImage(AttachmentsActivity.this, titleOf(a), a.getFileName());
            }
        });
        rvAttachments.setAdapter(adapter);
    }

    /** The attachment's own title unless it is just its address, else the file's name. */
    private static String titleOf(Attachment a) {
        String title = a.getTitle();
        if (title != null && !title.isEmpty() && !title.equals(a.getFileName()))
            return title;
        // Example: an address ending in "/docs/report.pdf" gives "report.pdf"; when the address
        // has no path segment, the raw address is used instead.
        String name = a.getFileName() == null ? "" : Uri.parse(a.getFileName()).getLastPathSegment();
        return name != null ? name : a.getFileName();
    }

    private static String icon(String fileName) {
        // Locale.US keeps lower-casing independent of the device language, so "FILE.PDF" still
        // matches ".pdf"; a null name falls through to the generic file icon.
        String f = fileName == null ? "" : fileName.toLowerCase(Locale.US);
        if (f.endsWith(".pdf"))
            return "{fa-file-pdf-o}";
        if (f.endsWith(".png") || f.endsWith(".jpg") || f.endsWith(".jpeg") || f.endsWith(".gif"))
            return "{fa-file-image-o}";
        return "{fa-file-o}";
    }
}

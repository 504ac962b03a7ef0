/*
 * Shows one poster taken from the cache and wires its buttons to shared helpers. onCreate reads
 * the model first and leaves with a toast if there is none. It then fills the views and borrows
 * ExpositionBoothViewActivity's static showPlace and openPoll for the map spot and the poll. It
 * also sets handlers for the file, share and QR buttons. A back press writes null under the cache
 * key, so the entry does not outlive the screen on that route.
 */
package app.elab.activity.expositions;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.elab.R;
import app.elab.activity.BaseActivity;
import app.elab.activity.QrViewerActivity;
import app.elab.helper.ICache;
import app.elab.helper.Itoast;
import app.elab.helper.SessionManager;
import app.elab.helper.Utility;
import app.elab.model.exposition.ExpositionPosterModel;

/**
 * One poster, read from cache "currentPoster": its place on the hall map, title, lecturer, date and
 * times, description, file, poll (type "poster"), share and QR.
 */
public class ExpositionPosterViewActivity extends BaseActivity {

    /**
     * Set once in onCreate and read by every click handler, which is why onCreate returns before
     * any view wiring when it cannot be loaded.
     */
    ExpositionPosterModel content;
    SessionManager userSession;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exposition_poster_view);
        // Kept for the poll tap, which passes it on to openPoll.
        userSession = new SessionManager(this);
        // A null read is turned into an exception, so an empty read and a failed read share the
        // toast-and-finish path. The return stops the rest of onCreate, which dereferences
        // content.
        try {
            content = ICache.read("currentPoster", ExpositionPosterModel.class);
            if (content == null)
                throw new Exception();
        } catch (Exception e) {
            Itoast.show(this, getString(R.string.invalid_id));
            finish();
            return;
        }
        initToolbar(getString(R.string.exposition_posters), content.titleFa);
        initBackBtn();

        ExpositionBoothViewActivity.showPlace(this, content.place, (ImageView) findViewById(R.id.spot_image));
        ((TextView) findViewById(R.id.txt_title)).setText(content.titleFa);
        ((TextView) findViewById(R.id.txt_place)).setText(content.place == null ? "" : content.place.titleFa);
        ((TextView) findViewById(R.id.txt_date)).setText(content.date);
        ((TextView) findViewById(R.id.txt_start_time)).setText(content.startTime);
        ((TextView) findViewById(R.id.txt_end_time)).setText(content.endTime);
        ((TextView) findViewById(R.id.txt_description)).setText(content.descriptionFa);
        // Without a speaker the whole lecturer row is removed, not just left blank.
        if (content.speaker != null)
            ((TextView) findViewById(R.id.txt_lecturer)).setText(content.speaker.nameFa);
        else
            findViewById(R.id.row_lecturer).setVisibility(View.GONE);

        View btnFile = findViewById(R.id.btn_file);
        // Gone for a null or zero-length path, so a tap can only reach ShowPdfOrImage with a
        // non-empty file.
        btnFile.setVisibility(content.file != null && content.file.length() > 0 ? View.VISIBLE : View.GONE);
        btnFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utility.ShowPdfOrImage(ExpositionPosterViewActivity.this, content.titleFa, content.file);
            }
        });
        View btnPoll = findViewById(R.id.btn_poll);
        // Hidden when pollId is 0. The tap passes the kind "poster" together with the poster's id
        // and poll id.
        btnPoll.setVisibility(content.pollId != 0 ? View.VISIBLE : View.GONE);
        btnPoll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ExpositionBoothViewActivity.openPoll(ExpositionPosterViewActivity.this, userSession, content.id, content.pollId, "poster", content.titleFa);
            }
        });
        findViewById(R.id.toolbar_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shares link whenever it is non-null, even if it is empty; qrLink is used only
                // when link is null.
                Utility.shareTextUrl(ExpositionPosterViewActivity.this, content.titleFa, content.link != null ? content.link : content.qrLink);
            }
        });
        findViewById(R.id.toolbar_qr).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ExpositionPosterViewActivity.this, QrViewerActivity.class);
                // QrViewerActivity receives the poster title as "title" and the QR content as
                // "qr".
                intent.putExtra("title", content.titleFa);
                intent.putExtra("qr", content.qrLink);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Only a back press clears the entry; leaving the screen any other way leaves it in the
        // cache.
        ICache.write("currentPoster", null);
        super.onBackPressed();
    }
}

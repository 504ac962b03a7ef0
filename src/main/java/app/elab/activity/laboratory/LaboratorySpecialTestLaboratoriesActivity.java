package app.elab.activity.laboratory;

import android.content.Intent;

/**
 * The laboratories that do one special test (extra "specialTestId", e.g. 6 for corona), titled by
 * the extra "title"; the search keeps that special test fixed.
 */
public class LaboratorySpecialTestLaboratoriesActivity extends LaboratoryLaboratoriesActivity {
    @Override
    protected String screenTitle() {
        String title = getIntent().getStringExtra("title");
        // Without a "title" extra the parent's title is kept.
        return title != null ? title : super.screenTitle();
    }

    @Override
    protected void fixSearch() {
        // A missing extra stores 0 in the search model.
        searchModel.specialTest = getIntent().getIntExtra("specialTestId", 0);
    }

    @Override
    protected void putSearchExtras(Intent intent) {
        intent.putExtra("fixSpecialTest", true);
    }
}

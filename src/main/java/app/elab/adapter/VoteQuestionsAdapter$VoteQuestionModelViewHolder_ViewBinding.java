/*
 * Connects the title, the option container and the answer field of a question row to a
 * VoteQuestionsAdapter.VoteQuestionModelViewHolder by finding each one by id. On unbind it clears
 * them again. Each lookup fails at once if the id is absent or has another type. After the first
 * unbind, any further call throws.
 */
package app.elab.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.elab.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class VoteQuestionsAdapter$VoteQuestionModelViewHolder_ViewBinding implements Unbinder {
  private VoteQuestionsAdapter.VoteQuestionModelViewHolder target;

  public VoteQuestionsAdapter$VoteQuestionModelViewHolder_ViewBinding(VoteQuestionsAdapter.VoteQuestionModelViewHolder target,
      View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'title'", TextView.class);
    target.items = Utils.findRequiredViewAsType(source, R.id.lyt_items, "field 'items'", LinearLayout.class);
    target.answer = Utils.findRequiredViewAsType(source, R.id.edt_answer, "field 'answer'", EditText.class);
  }

  @Override
  public void unbind() {
    VoteQuestionsAdapter.VoteQuestionModelViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first is what makes a repeated unbind throw at the null check above.
    this.target = null;

    target.title = null;
    target.items = null;
    target.answer = null;
  }
}

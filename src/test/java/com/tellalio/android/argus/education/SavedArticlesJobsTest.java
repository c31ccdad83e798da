/*
 * Saves one article through the saved articles service, then hosts the saved articles fragment in
 * a plain FragmentActivity and checks that the list shows the article while the empty note stays
 * hidden.
 */
package com.tellalio.android.argus.education;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.education.articles.EduLibArticle;
import com.tellalio.android.argus.education.articles.EduLibArticleAuthor;
import com.tellalio.android.argus.education.articles.SavedArticlesServiceImpl;
import com.tellalio.android.argus.start.Poll;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/** The education library's saved articles: the list of what the user saved, or a note that there is none. */
@RunWith(RobolectricTestRunner.class)
public class SavedArticlesJobsTest {

    @Test
    public void aSavedArticleIsListed() {
        // A one-element flag that the completion callback can set from inside its lambda.
        boolean[] saved = {false};
        new SavedArticlesServiceImpl().saveArticle(new EduLibArticle("a1", "Stretching after a run",
                new EduLibArticleAuthor("Ann", "Coach", null), null, "Text", Collections.emptyList(), false))
                .subscribe(() -> saved[0] = true);
        // The fragment is added only after the save has completed, otherwise the list could load
        // before the article is stored.
        Poll.until(() -> saved[0]);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, EduLibSavedArticlesFragment.Companion.newInstance()).commitNow();

        RecyclerView list = activity.findViewById(R.id.articlesRecyclerView);
        // The list is filled asynchronously, so the test polls until it reports one item.
        Poll.until(() -> list.getAdapter().getItemCount() == 1);

        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(list.isShown());
        assertFalse(activity.findViewById(R.id.emptySavedArticlesText).isShown());
    }
}

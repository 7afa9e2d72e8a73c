/*
 * Drives the wrong-question book from end to end. Each test first hands in homework through the
 * API so the book has entries, then opens WrongQueActivity, either directly from a host screen or
 * from a task detail. The tests then read back the list the Java side handed to the page's
 * onload(...) to check paging, grade and subject filters, editing and deleting. A WebView shadow
 * fixes the content height and scale, so scrolling the page to its bottom edge is enough to load
 * the next page. Each test gets a fresh user from the base class, so every count asserted comes
 * only from that test's own hand-ins.
 */
package cn.com.velveno.taskcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.velveno.taskcenter.api.ApiCreator;
import cn.com.velveno.taskcenter.beans.param.GetWrongListJson;
import cn.com.velveno.taskcenter.manager.EnterManager;
import cn.com.velveno.taskcenter.ui.taskdetail.TaskDetailActivity;
import cn.com.velveno.taskcenter.ui.tasklist.TaskListActivity;
import cn.com.velveno.taskcenter.ui.wrongque.WrongQueActivity;
import cn.com.velveno.taskcenter.ui.wrongque.WrongQueFragment;

import com.google.gson.JsonArray;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;

/**
 * Registering the shadow here applies it to every WebView the tests create, including the one the
 * fragment puts inside ll_web.
 */
@Config(shadows = WrongQueTest.ShadowPageWebView.class)
public class WrongQueTest extends TaskCenterTest {

    /** A page 3000 px high, so scrolling can reach its bottom. */
    @Implements(WebView.class)
    public static class ShadowPageWebView extends ShadowWebView {
        /**
         * Together with a scale of 1, a content height of 3000 means the bottom edge sits at
         * scroll position 3000 minus the view height, which is where scrollToBottom goes.
         */
        @Implementation
        protected int getContentHeight() {
            return 3000;
        }

        @Implementation
        protected float getScale() {
            return 1f;
        }
    }

    /** The whole book, newest first; it pages on at the bottom of the page and narrows by grade and subject. */
    @Test
    public void wholeBookPagesAndFiltersByGradeAndSubject() throws Exception {
        // The order of hand-ins sets the newest-first order asserted below: this 1003 hand-in is
        // the oldest, so its q4 is the last entry once every page is loaded.
        handIn(1003, "A", "q4", "q5");
        handIn(1006, "A", "q12", "q13", "q14", "q15", "q16", "q17", "q18", "q19", "q20", "q21", "q22", "q23", "q24", "q25");
        handIn(1001, "A", "q1", "q2", "q3");
        // Homework 1005 is handed in twice with different answers, and these are the latest
        // hand-ins, so their questions head the list.
        handIn(1005, "B", "q9", "q10", "q11");
        handIn(1005, "A", "q9", "q10", "q11");
        // startWrongQue opens the whole book directly; next() then builds the started activity and
        // idles until its first data arrives.
        EnterManager.getInstance().startWrongQue(host());
        WrongQueActivity activity = next(WrongQueActivity.class);
        WrongQueFragment fragment = root(activity);
        // The list is read only after the page reports that it finished loading.
        pageLoaded(fragment);
        assertEquals("错题本", text(activity, R.id.tv_bar_title));
        assertEquals("编辑", text(activity, R.id.tv_bar_right));
        // The first page holds 20 entries, newest hand-in first.
        JsonArray list = sentToPage(fragment).getAsJsonArray();
        assertEquals(20, list.size());
        assertEquals("q10", id(list, 0));
        assertEquals("q9", id(list, 1));

        // After the bottom scroll, onload receives all 21 entries, not just the new page: the
        // earlier 20 plus q4 at the end.
        scrollToBottom(fragment);
        list = sentToPage(fragment).getAsJsonArray();
        assertEquals(21, list.size());
        assertEquals("q4", id(list, 20));

        // The grade popup offers 3 grades; picking position 2 relabels the bar and narrows the
        // list to 3 entries.
        tap(activity.findViewById(R.id.tv_gradle));
        RecyclerView grades = (RecyclerView) HomeworkTest.popup(fragment).getContentView();
        assertEquals(3, grades.getAdapter().getItemCount());
        tapItem(grades, 2);
        assertEquals("七年级", text(activity, R.id.tv_gradle));
        list = sentToPage(fragment).getAsJsonArray();
        assertEquals(3, list.size());
        // The subject tabs are rebuilt for the chosen grade, which has 2 subjects.
        RecyclerView subjects = activity.findViewById(R.id.recycler_view_subject);
        assertEquals(2, subjects.getAdapter().getItemCount());
        // the tabs are drawn whole inside their 48 dp bar
        TextView tab = subjects.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_name);
        // The text area left inside the padding is at least one line high, so the tab's text is
        // not clipped.
        assertTrue(tab.getHeight() - tab.getPaddingTop() - tab.getPaddingBottom() >= tab.getLineHeight());
        // Tapping the second tab keeps the 3 entries and recolours the tabs: the tapped one black,
        // the other task_orange.
        tapItem(subjects, 1);
        assertEquals(3, sentToPage(fragment).getAsJsonArray().size());
        assertEquals(activity.getResources().getColor(R.color.black), tabColour(subjects, 1));
        assertEquals(activity.getResources().getColor(R.color.task_orange), tabColour(subjects, 0));

        // Going back to grade position 0 widens the list to 18 entries.
        tap(activity.findViewById(R.id.tv_gradle));
        tapItem(grades, 0);
        assertEquals(18, sentToPage(fragment).getAsJsonArray().size());

        // a grade picked while the last one still loads: the page and the tabs are the new grade's
        tap(activity.findViewById(R.id.tv_gradle));
        // The two picks are clicked back to back with no idle between them, so the reply for
        // position 2 is still queued on the main looper when position 0 is picked. The label, list
        // size and tab count that follow are all those of position 0.
        grades.findViewHolderForAdapterPosition(2).itemView.performClick();
        grades.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        assertEquals("一年级", text(activity, R.id.tv_gradle));
        assertEquals(18, sentToPage(fragment).getAsJsonArray().size());
        assertEquals(3, subjects.getAdapter().getItemCount());
    }

    /** On a pad the detail's wrong-question button opens that class's book, without the filter bar; it pages on too. */
    @Test
    public void oneClassBookFromTheDetailPages() throws Exception {
        // Here 1006 is handed in first, so its q12 becomes the 21st, oldest entry after paging.
        handIn(1006, "A", "q12", "q13", "q14", "q15", "q16", "q17", "q18", "q19", "q20", "q21", "q22", "q23", "q24", "q25");
        handIn(1001, "A", "q1", "q2", "q3");
        handIn(1003, "A", "q4", "q5");
        handIn(1004, "A", "q6", "q7", "q8");
        handIn(1005, "A", "q9", "q10");
        // Pad mode is set before start(), and in this mode the detail screen shows an enabled
        // wrong-question button.
        EnterManager.getInstance().setPad(true);
        EnterManager.getInstance().start(host());
        TaskListActivity list = next(TaskListActivity.class);
        // The first task in the list opens its detail screen, from which the one-class book is
        // reached.
        tapItem(list.findViewById(R.id.recycler_view), 0);
        TaskDetailActivity detail = next(TaskDetailActivity.class);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_wrong_que).getVisibility());
        assertTrue(detail.findViewById(R.id.tv_wrong_que).isEnabled());
        tap(detail.findViewById(R.id.tv_wrong_que));
        WrongQueActivity activity = next(WrongQueActivity.class);
        WrongQueFragment fragment = root(activity);
        pageLoaded(fragment);
        assertEquals("本班错题", text(activity, R.id.tv_bar_title));
        // The filter bar is INVISIBLE rather than GONE, while the edit button stays visible.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.view_condition).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_edit).getVisibility());
        assertEquals(20, sentToPage(fragment).getAsJsonArray().size());
        scrollToBottom(fragment);
        JsonArray all = sentToPage(fragment).getAsJsonArray();
        assertEquals(21, all.size());
        assertEquals("q12", id(all, 20));
    }

    /** Edit mode; check, select all and clear, delete the checked ones, delete one from the page; back leaves edit mode first. */
    @Test
    public void editSelectAndDelete() throws Exception {
        handIn(1001, "A", "q1", "q2", "q3");
        handIn(1003, "A", "q4", "q5");
        EnterManager.getInstance().startWrongQue(host());
        // The screen is rotated right after it opens; the rebuilt screen must still load and show
        // all 4 entries.
        WrongQueActivity activity = rotate(next(WrongQueActivity.class));
        WrongQueFragment fragment = root(activity);
        pageLoaded(fragment);
        assertEquals(4, sentToPage(fragment).getAsJsonArray().size());

        // Entering edit mode changes the title and right button, tells the page
        // updateEditState(true) and shows the check bar. Remove stays disabled until something is
        // checked.
        tap(activity.findViewById(R.id.tv_bar_right));
        assertEquals("编辑错题", text(activity, R.id.tv_bar_title));
        assertEquals("取消", text(activity, R.id.tv_bar_right));
        assertEquals("javascript:updateEditState(true)", web(fragment).getLastEvaluatedJavascript());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.view_checked).getVisibility());
        View remove = activity.findViewById(R.id.btn_remove);
        assertFalse(remove.isEnabled());

        // The fragment's check callback is called directly; a check makes the Java side call
        // canCheck() on the page and enables remove.
        fragment.onCheck(0, true);
        idle();
        assertEquals("javascript:canCheck()", web(fragment).getLastEvaluatedJavascript());
        assertTrue(remove.isEnabled());
        // The icon and the label both toggle select-all: the first tap selects all and shows
        // ic_checkbox, and the second clears the selection, which disables remove again.
        tap(activity.findViewById(R.id.iv_select_all));
        assertEquals("javascript:selectAll(true)", web(fragment).getLastEvaluatedJavascript());
        assertEquals(R.mipmap.ic_checkbox, shadowOf(((ImageView) activity.findViewById(R.id.iv_select_all)).getDrawable()).getCreatedFromResId());
        tap(activity.findViewById(R.id.tv_select_all));
        assertEquals("javascript:selectAll(false)", web(fragment).getLastEvaluatedJavascript());
        assertFalse(remove.isEnabled());

        // Index 1 is checked, unchecked and checked again. After the delete, 2 of the 4 entries
        // remain, so indices 1 and 2 were each removed once. Deleting also leaves edit mode.
        fragment.onCheck(1, true);
        fragment.onCheck(2, true);
        fragment.onCheck(1, false);
        fragment.onCheck(1, true);
        tap(remove);
        JsonArray list = sentToPage(fragment).getAsJsonArray();
        assertEquals(2, list.size());
        assertEquals("q4", id(list, 0));
        assertEquals("q1", id(list, 1));
        assertEquals("错题本", text(activity, R.id.tv_bar_title));
        assertEquals(View.GONE, activity.findViewById(R.id.view_checked).getVisibility());

        // Deleting the first entry from the page removes q4, and the server agrees: a direct
        // first-page query now returns a single entry.
        fragment.removeThisQuestion(0);
        idle();
        assertEquals("q1", id(sentToPage(fragment).getAsJsonArray(), 0));
        GetWrongListJson json = new GetWrongListJson();
        json.setPage(1);
        json.setPageSize(20);
        assertEquals(1, ApiCreator.getApiService().getWrongList(json).blockingFirst().getData().getList().size());

        // Edit mode is re-entered so that the first back press only leaves edit mode and does not
        // finish; the second back press finishes.
        tap(activity.findViewById(R.id.tv_bar_right));
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertEquals("编辑", text(activity, R.id.tv_bar_right));
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    private static int tabColour(RecyclerView subjects, int position) {
        return ((TextView) subjects.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_name)).getCurrentTextColor();
    }

    private static String id(JsonArray list, int index) {
        return list.get(index).getAsJsonObject().get("questionId").getAsString();
    }

    /**
     * 510 ms pass on the main looper first, as tap() does, and then the page scrolls in two steps:
     * a small one, then to the bottom edge of the 3000 px content.
     */
    private static void scrollToBottom(WrongQueFragment fragment) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(510));
        WebView page = webView(fragment);
        page.scrollTo(0, 100);
        page.scrollTo(0, 3000 - page.getHeight());
        idle();
    }
}

/*
 * Logs member 10001 in, opens MyMessageActivity, waits for the server's four message kinds and
 * checks the unread badge on the system row. Tapping that row must start MessageActivity with the
 * kind's title. It must also make the server clear the row's count, which the test sees by polling
 * the adapter's data. The captured intent then builds MessageActivity, which must show at least
 * one message and hide its empty view.
 */
package com.bradatia.component.activity;

import static com.bradatia.ServerSession.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.bradatia.R;
import com.bradatia.Screen;
import com.bradatia.ServerSession;
import com.bradatia.data.model.response.MessageListEntity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Job 49: MyMessageActivity lists the message kinds with their unread counts from the server; opening a kind clears
 * its red dot on the server and opens MessageActivity, which lists the messages of that kind.
 */
@RunWith(RobolectricTestRunner.class)
public class MyMessageActivityTest {

    private ServerSession session;
    private ActivityController<MyMessageActivity> controller;
    private ActivityController<MessageActivity> messages;

    @Before
    public void setUp() throws Exception {
        session = new ServerSession();
        session.logIn("10001");
    }

    @After
    public void tearDown() {
        if (messages != null) {
            messages.pause().stop().destroy();
        }
        controller.pause().stop().destroy();
        session.stop();
    }

    @Test
    public void openingAKindClearsItsRedDotAndListsItsMessages() {
        controller = Robolectric.buildActivity(MyMessageActivity.class).setup();
        MyMessageActivity activity = controller.get();
        ListView list = activity.findViewById(R.id.listview_my_message);
        assertTrue("the kinds are listed", until(() -> list.getAdapter().getCount() == 4, 10000));
        int system = position(list.getAdapter(), "系统消息");
        // getChildAt counts only attached rows, so the adapter position is offset by the first
        // visible position: position 2 with row 0 at the top is child 2; the row must be on
        // screen, or this is null.
        View row = list.getChildAt(system - list.getFirstVisiblePosition());
        assertEquals("one unread system message", View.VISIBLE, row.findViewById(R.id.not_read_my_message).getVisibility());
        assertEquals("1", ((TextView) row.findViewById(R.id.not_read_my_message)).getText().toString());

        Screen.tap(row.findViewById(R.id.button_my_message));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(MessageActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("系统消息", intent.getStringExtra(MessageActivity.TITLE_KEY));
        // The adapter item is read rather than the row view, since the list is reloaded from the
        // server and its views may be rebound.
        assertTrue("the red dot is cleared and the list reloaded", until(() ->
                "0".equals(((MessageListEntity.DataBean) list.getAdapter().getItem(system)).getMark_num()), 10000));

        messages = Robolectric.buildActivity(MessageActivity.class, intent).setup();
        ListView messageList = ((PullToRefreshListView) messages.get().findViewById(R.id.pulltorefresh)).getRefreshableView();
        // The count includes the pull-to-refresh list's header and footer views, so with one of
        // each the count must exceed 2 before any message is listed.
        assertTrue("the system messages are listed", until(() -> messageList.getAdapter() != null
                && messageList.getAdapter().getCount() > messageList.getHeaderViewsCount() + messageList.getFooterViewsCount()
                && messages.get().findViewById(R.id.message_empty).getVisibility() == View.GONE, 10000));
    }

    /**
     * Searches the rows by title in order; a missing title fails the test with an AssertionError
     * that names it.
     */
    private static int position(ListAdapter adapter, String title) {
        for (int i = 0; i < adapter.getCount(); i++) {
            if (title.equals(((MessageListEntity.DataBean) adapter.getItem(i)).getTitle())) {
                return i;
            }
        }
        throw new AssertionError("no row " + title);
    }
}

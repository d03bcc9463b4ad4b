/*
 * Drives AboutActivity and the first-run PrivacyDialog under Robolectric and reads the started
 * intents off the application's shadow to see where each legal link leads. The About test clicks
 * its two rows, and nextPage checks that each row opens WebActivityJS with an entity whose url
 * ends in a document id. The consent test finds the dialog's clickable spans with link and checks
 * that each span fires an ACTION_VIEW intent with the same id plus a channel parameter.
 */
package com.bradatia.component.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.bradatia.R;
import com.bradatia.component.dialog.PrivacyDialog;
import com.bradatia.data.model.entity.WebActivityJSEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Job 52, the legal pages: About shows the version and opens the service agreement and the privacy policy in the
 * app; before the user has agreed on the first run, the links of the privacy dialog open in the browser instead.
 */
@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    /**
     * This is the prefix shared by every expected page address; the tests append 11 for the
     * service agreement and 70 for the privacy policy.
     */
    private static final String STATEMENT = "http://apps.screenrecorder.example/Lpds304/statement/index?id=";
    private final Application application = RuntimeEnvironment.getApplication();

    @Test
    public void aboutShowsTheVersionAndOpensTheAgreementAndThePolicy() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals(application.getString(R.string.about_version, "3.6.9.5"), ((TextView) about.findViewById(R.id.about_version)).getText().toString());

        about.findViewById(R.id.about_service_agreement).performClick();
        // nextPage takes intents in the order they were started, so each click is checked before
        // the next one; otherwise the wrong intent would be read.
        assertEquals(STATEMENT + "11", nextPage(WebActivityJS.class));
        about.findViewById(R.id.about_privacy).performClick();
        assertEquals("the policy of channels other than huawei and vivo", STATEMENT + "70", nextPage(WebActivityJS.class));
    }

    @Test
    public void beforeConsentThePrivacyDialogLinksOpenTheBrowser() {
        Robolectric.buildActivity(WelcomePermissionActivity.class).setup();
        PrivacyDialog dialog = (PrivacyDialog) ShadowDialog.getLatestDialog();
        TextView content = dialog.findViewById(R.id.privacy_content);

        // The dialog's links are looked up by the same strings the About rows use, so this relies
        // on the dialog text containing those exact words.
        link(content, application.getString(R.string.about_privacy)).onClick(content);
        Intent policy = shadowOf(application).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, policy.getAction());
        // Only the prefix is fixed, because the channel value after it is not pinned here; the
        // data string also serves as the failure message.
        assertTrue(policy.getDataString(), policy.getDataString().startsWith(STATEMENT + "70&channel="));

        link(content, application.getString(R.string.about_service_agreement)).onClick(content);
        Intent service = shadowOf(application).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, service.getAction());
        assertTrue(service.getDataString(), service.getDataString().startsWith(STATEMENT + "11&channel="));
    }

    /**
     * The link over the given words: its span starts one character before them.
     */
    private static ClickableSpan link(TextView view, String words) {
        Spanned text = (Spanned) view.getText();
        // If the words begin at index 10, the span sought starts at 9. If the words are absent,
        // indexOf gives -1 and start is -2, so no span matches and the AssertionError follows.
        int start = text.toString().indexOf(words) - 1;
        for (ClickableSpan span : text.getSpans(0, text.length(), ClickableSpan.class)) {
            if (text.getSpanStart(span) == start) {
                return span;
            }
        }
        throw new AssertionError("no link over " + words);
    }

    private String nextPage(Class<?> page) {
        Intent intent = shadowOf(application).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(page.getName(), intent.getComponent().getClassName());
        // A different extra type would fail here with a ClassCastException, not with an assertion.
        return ((WebActivityJSEntity) intent.getSerializableExtra(WebActivityJS.ENTITY_KEY)).url;
    }
}

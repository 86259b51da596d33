/*
 * Drives the language picker and the order-detail screen under Robolectric, checking the saved
 * locale, the global session language and localized strings. A choice on SwitchLangActivity both
 * stores a locale that LocaleHelper reads back and restarts MainActivity as a fresh task. A later
 * LogoActivity start must bring that same choice back into AppApplication.session.
 */
package com.gartevan.cd51repairclient

import android.content.Intent
import com.gartevan.cd51repairclient.AppTesting.click
import com.gartevan.cd51repairclient.AppTesting.text
import com.gartevan.cd51repairclient.data.Language
import com.gartevan.cd51repairclient.data.LocaleHelper
import com.gartevan.cd51repairclient.features.activity.LogoActivity
import com.gartevan.cd51repairclient.features.activity.MainActivity
import com.gartevan.cd51repairclient.features.activity.OrderDetailActivity
import com.gartevan.cd51repairclient.features.activity.SwitchLangActivity
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class LanguageTest : AppTest() {
    @Test
    fun chosenLanguageIsSavedAndRestoredAtTheNextStart() {
        val switch = Robolectric.buildActivity(SwitchLangActivity::class.java).setup().get()
        click(switch.findViewById(R.id.UITvSimplifiedChinese))
        val main = shadowOf(switch).nextStartedActivity
        assertEquals(MainActivity::class.java.name, main.component!!.className)
        // The restart must clear the back stack, so exactly NEW_TASK combined with CLEAR_TASK is
        // expected, with no other flags.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, main.flags)
        // tab_home resolving to the Simplified Chinese text shows that the switch took effect on
        // the running activity's resources.
        assertEquals("首页", switch.getString(R.string.tab_home))
        assertEquals(Language.CN, AppApplication.session)
        click(switch.findViewById(R.id.UITvEnglish))
        assertEquals(Locale.ENGLISH, LocaleHelper().getSavedLocale(switch))
        val logo = Robolectric.buildActivity(LogoActivity::class.java).setup().get()
        assertEquals(Language.EN, AppApplication.session)
        assertEquals("Home", logo.getString(R.string.tab_home))
        // The same picker activity is reused after its earlier clicks; Traditional Chinese still
        // counts as Language.CN for the session, while Locale.TRADITIONAL_CHINESE is what gets
        // saved.
        click(switch.findViewById(R.id.UITvTraditionalChinese))
        Robolectric.buildActivity(LogoActivity::class.java).setup()
        assertEquals(Language.CN, AppApplication.session)
        assertEquals(Locale.TRADITIONAL_CHINESE, LocaleHelper().getSavedLocale(switch))
    }

    @Test
    fun orderDetailShowsTheOrderProgress() {
        val detail = Robolectric.buildActivity(OrderDetailActivity::class.java).setup().get()
        // The first and fifth progress labels are read from resources, so the check holds whatever
        // locale is active.
        assertEquals(detail.getString(R.string.label_state_submit), text(detail.findViewById(R.id.UITvStatus1)))
        assertEquals(detail.getString(R.string.label_state_complete), text(detail.findViewById(R.id.UITvStatus5)))
        click(detail.findViewById(R.id.UILinearHeaderBack))
        assertTrue(detail.isFinishing)
    }
}

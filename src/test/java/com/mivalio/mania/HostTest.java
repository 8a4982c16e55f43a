/*
 * Each test launches the activity through GameRun, then reads Android views, Robolectric shadows
 * or PetGame.saveData to see what the host did. Started intents and the latest dialog come from
 * shadows. The interstitial check is intercepted by replacing a static supplier, and rewards go in
 * through the activity's PlatformCallback state objects. The exit case runs in a child JVM because
 * it ends the process.
 */
package com.mivalio.mania;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.res.AssetManager;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.mivalio.mania.screen.PauseScreen;
import com.mivalio.mania.screen2.MenuScreen;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.management.ManagementFactory;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The host side through the real activity: ads, exit dialog, store intents, rewards, encrypted assets. */
@RunWith(RobolectricTestRunner.class)
public class HostTest {

    private static AdView banner(GameRun run) {
        // The content view's second child is taken to be the ad container, with the AdView as its
        // first child; the casts fail if that order changes.
        ViewGroup content = run.device.activity().findViewById(android.R.id.content);
        return (AdView) ((ViewGroup) content.getChildAt(1)).getChildAt(0);
    }

    private static Intent started(GameRun run) {
        // getNextStartedActivity consumes one intent per call and returns null when none is left,
        // so each call sees only what happened since the last one.
        return shadowOf(run.device.activity()).getNextStartedActivity();
    }

    private static AlertDialog dialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void bannerDocksAtBottomAndShowsWhenTheMenuReportsUnlessAdFree() {
        GameRun run = GameRun.launch();
        AdView banner = banner(run);
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
        run.toMenu();
        // Hiding the banner first means only the menu's report, on returning from Play, can make
        // it visible again.
        banner.setVisibility(View.GONE);
        run.tapButton(2);
        run.back();
        assertTrue(run.screen() instanceof MenuScreen);
        assertEquals(View.VISIBLE, banner.getVisibility());

        // With enabled set, as the ad-free reward sets it, the same round trip leaves the banner
        // hidden.
        PetGame.saveData.enabled = true;
        banner.setVisibility(View.GONE);
        run.tapButton(2);
        run.back();
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void interstitialIsAskedForBeforeThePauseOverlay() {
        GameRun run = GameRun.launch(GameRun.unlockedTo(6));
        run.toMenu();
        run.play(6);
        List<Object> shownWhenAsked = new ArrayList<>();
        // loaded is replaced by a supplier that records the current play screen each time it is
        // asked and reports no ad, so nothing is shown.
        InterstitialAd.loaded = () -> {
            shownWhenAsked.add(PetGame.instance.getPlayScreen().getCurrentScreen());
            return false;
        };
        try {
            run.back();
        } finally {
            // Restoring a supplier that returns false keeps the hook from reaching other tests,
            // even if Back throws.
            InterstitialAd.loaded = () -> false;
        }
        assertTrue(PetGame.instance.getPlayScreen().getCurrentScreen() instanceof PauseScreen);
        assertFalse(shownWhenAsked.isEmpty());
        // Every record being the game stage shows the check ran before the pause overlay took its
        // place.
        for (Object screen : shownWhenAsked) assertEquals(run.game(), screen);
    }

    @Test
    public void backOnTheMenuOpensTheExitDialog() {
        GameRun run = GameRun.launch();
        run.toMenu();
        run.back();
        AlertDialog first = dialog();
        assertTrue(first.isShowing());
        assertEquals("Confirm", shadowOf(first).getTitle());
        assertEquals("You sure you want to exit?", shadowOf(first).getMessage());
        assertEquals("Exit", first.getButton(AlertDialog.BUTTON_POSITIVE).getText());
        assertEquals("Cancel", first.getButton(AlertDialog.BUTTON_NEUTRAL).getText());
        assertEquals("More Games", first.getButton(AlertDialog.BUTTON_NEGATIVE).getText());

        // Cancel closes the dialog, and a later Back builds a new dialog instead of showing the
        // first again.
        first.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        run.run(0.1f);
        assertFalse(first.isShowing());
        run.back();
        AlertDialog second = dialog();
        assertTrue(second != first && second.isShowing());

        // More Games in the dialog starts the same kind of store view intent as the menu button.
        second.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        run.run(0.1f);
        Intent store = started(run);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().startsWith("https://play.google.com/store/apps/developer?id="));
    }

    /** Run in a JVM of its own by exitEndsTheProcess. */
    @RunWith(RobolectricTestRunner.class)
    public static class PressExit {
        @Test
        public void pressExit() {
            GameRun run = GameRun.launch();
            run.toMenu();
            run.back();
            // These lines mark progress for the parent JVM. The first must appear; if Exit ends
            // the process, the second never does.
            System.out.println("pressing Exit");
            dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            run.run(1);
            System.out.println("still running");
        }
    }

    /** Exit calls System.exit(0), so it is pressed in a JVM of its own, which must end there with 0. */
    @Test
    public void exitEndsTheProcess() throws Exception {
        // The child uses this JVM's java binary, flags and class path, and JUnitCore runs only
        // PressExit.
        List<String> java = new ArrayList<>(List.of(System.getProperty("java.home") + "/bin/java"));
        java.addAll(ManagementFactory.getRuntimeMXBean().getInputArguments());
        java.addAll(List.of("-cp", System.getProperty("java.class.path"), JUnitCore.class.getName(), PressExit.class.getName()));
        Process process = new ProcessBuilder(java).redirectErrorStream(true).start();
        // Reading all output before waitFor keeps the child from blocking on a full pipe.
        String out = new String(process.getInputStream().readAllBytes());
        // JUnitCore also exits with 0 after a passing run, so the exit code alone proves little.
        // The absent "still running" line shows the exit came from the button.
        assertEquals(out, 0, process.waitFor());
        assertTrue(out, out.contains("pressing Exit") && !out.contains("still running"));
    }

    @Test
    public void moreGamesAndRateOpenTheStore() {
        GameRun run = GameRun.launch();
        run.toMenu();
        run.tapButton(19);
        Intent more = started(run);
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        assertTrue(more.getDataString().startsWith("https://play.google.com/store/apps/developer?id="));
        run.tapButton(20);
        Intent rate = started(run);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=com.mivalio.mania", rate.getDataString());
    }

    @Test
    public void withoutAStoreAppRateOpensTheWebPageAndMoreGamesDoesNotCrash() {
        GameRun run = GameRun.launch();
        run.toMenu();
        String web = "https://play.google.com/store/apps/details?id=com.mivalio.mania";
        // With activity checking on, only the web details URL has a resolver, so the market intent
        // fails and Rate falls back to the web page. More Games finds nothing to start and must
        // leave the menu up.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), new ResolveInfo());
        run.tapButton(20);
        assertEquals(web, started(run).getDataString());
        run.tapButton(19);
        assertNull(started(run));
        assertTrue(run.screen() instanceof MenuScreen);
    }

    @Test
    public void queuedRewardsAreAppliedOnTheNextFrameAndSaved() {
        GameRun run = GameRun.launch();
        run.toMenu();
        // The activity implements PlatformCallback. The holders getState returns are shared with
        // the game, which drains them.
        PlatformCallback host = (PlatformCallback) run.device.activity();
        int hints = PetGame.saveData.hints;
        AtomicInteger hypers = (AtomicInteger) host.getState(PlatformCallback.STATE_ID_HYPERS, AtomicInteger.class);
        AtomicBoolean adFree = (AtomicBoolean) host.getState(PlatformCallback.STATE_ID_AD_FREE, AtomicBoolean.class);
        hypers.addAndGet(3);
        adFree.set(true);
        // A single frame is enough: the three hypers become hints, both holders are reset and the
        // save is written.
        run.device.frame(1 / 60f);
        assertEquals(hints + 3, PetGame.saveData.hints);
        assertTrue(PetGame.saveData.enabled);
        assertEquals(0, hypers.get());
        assertFalse(adFree.get());
        // The save is read back from the same preferences file and key that GameRun.launch writes.
        JsonValue saved = new JsonReader().parse(RuntimeEnvironment.getApplication()
                .getSharedPreferences("save", 0).getString("state", null));
        assertEquals(hints + 3, saved.getInt("hints"));
        assertTrue(saved.getBoolean("enabled"));
    }

    @Test
    public void encryptedAssetsAreDecryptedOrNull() throws Exception {
        // Encrypts with the same DES scheme and key the activity decrypts with, so
        // PetKingdomActivity must read the result back as the plain bytes.
        Cipher des = Cipher.getInstance("DES/ECB/PKCS5Padding");
        des.init(Cipher.ENCRYPT_MODE, new SecretKeySpec("rpettien".getBytes(), "DES"));
        byte[] plain = "pets".getBytes();
        // A temporary zip laid out like an APK, with entries under assets/, serves as the asset
        // path for a new AssetManager.
        File apk = File.createTempFile("assets", ".apk");
        apk.deleteOnExit();
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            zip.putNextEntry(new ZipEntry("assets/good.bin"));
            zip.write(des.doFinal(plain));
            zip.putNextEntry(new ZipEntry("assets/bad.bin"));
            // bad.bin holds eight zero bytes instead of a ciphertext; both readers must return
            // null for it, as for an absent name.
            zip.write(new byte[8]);
        }
        AssetManager assets = new AssetManager();
        assets.addAssetPath(apk.getPath());
        // readEncryptedAsset returns the whole array and openEncryptedAsset a stream; both must
        // yield the original four bytes.
        assertArrayEquals(plain, PetKingdomActivity.readEncryptedAsset(assets, "good.bin"));
        assertArrayEquals(plain, PetKingdomActivity.openEncryptedAsset(assets, "good.bin").readAllBytes());
        for (String name : new String[] {"bad.bin", "missing.bin"}) {
            assertNull(PetKingdomActivity.readEncryptedAsset(assets, name));
            assertNull(PetKingdomActivity.openEncryptedAsset(assets, name));
        }
    }
}

/*
 * Checks the graffiti screens through GraffitiUser, which holds the AppRun and the user's steps:
 * open the workshop, tap, wait on a condition, log in, pick a picture and pick a size in the type
 * dialog. Most tests start at the main screen and go through the workshop, while the last two open
 * the upload or download screen directly. Pages drawn for a garment carry a QR code, which is
 * decoded and compared with FNUrlConfig.buildStyleUrl for that garment and size. An uploaded
 * photo's code sets the garment and size itself, and the server's state then shows the cart or
 * order line with that size.
 */
package com.mivavio.flowernine.home.activity.gradditi;

import static com.mivavio.flowernine.home.activity.gradditi.GraffitiUser.layout;
import static com.mivavio.flowernine.home.activity.gradditi.GraffitiUser.tapItem;
import static com.mivavio.flowernine.AppRun.toast;
import static com.mivavio.flowernine.home.activity.gradditi.GraffitiUser.typeChips;
import static com.mivavio.flowernine.home.activity.gradditi.GraffitiUser.typeDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.common.module.view.dialog.FNPayDialog;
import com.data.module.FNUrlConfig;
import com.data.module.bean.home.graffiti.FNIllustrationDetailsBean;
import com.mivavio.flowernine.AppRun;
import com.mivavio.flowernine.R;
import com.mivavio.flowernine.mine.activity.FNMyGraffitiActivity;
import com.mivavio.flowernine.mine.activity.FNPictureActivity;
import com.mivavio.flowernine.mine.activity.order.FNConfirmOrderActivity;
import com.mivavio.flowernine.mine.activity.order.FNPayModeActivity;
import com.mivavio.flowernine.util.QRCodeParseUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

import java.util.Arrays;
import java.util.List;

import shopserver.CartRoutes;
import shopserver.ShopState;

/**
 * The graffiti jobs from the app's start (the home tab's graffiti entry), then the rules of the
 * upload and download screens. Pictures are drawn for real (a QR code is read from them).
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GraffitiJobsTest {

    /**
     * A new GraffitiUser is created for each test and stopped in tearDown.
     */
    private GraffitiUser user;

    @Before
    public void setUp() {
        user = new GraffitiUser();
    }

    @After
    public void tearDown() {
        user.stop();
    }

    /** Our designs and the illustrations in the workshop, and the upload rules. */
    @Test
    public void workshopShowsOurDesignsIllustrationsAndRules() {
        user.toMain();
        FNGraffitiDetailsActivity workshop = user.openWorkshop();
        // The workshop's background is the server's graffiti_bg_workshop.png, and its list shows 3
        // of our designs.
        assertEquals(user.app.server.imageUrl("graffiti_bg_workshop.png"), workshop.imageUrl);
        assertEquals(View.VISIBLE, workshop.ourDesign.getVisibility());
        assertEquals(3, workshop.mRecyclerview.getAdapter().getItemCount());
        // a design opens large
        tapItem(workshop.mRecyclerview, 1);
        // Robolectric keeps started intents on the shadow activity. peek reads the picture
        // screen's intent, which carries selectPosition 1 for the tapped design, and
        // getNextStartedActivity then takes it off the queue.
        Intent preview = Shadows.shadowOf(workshop).peekNextStartedActivity();
        assertEquals(FNPictureActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(1, preview.getIntExtra("selectPosition", -1));
        Shadows.shadowOf(workshop).getNextStartedActivity();

        user.tap(R.id.downloadIllustration);
        // until is given what the next step needs: the illustration screen must be current and its
        // adapter set, because the list fills only after a load.
        user.until(() -> user.app.current instanceof FNIllustrationActivity
                && ((FNIllustrationActivity) user.app.current).mRecyclerview.getAdapter() != null, 3000);
        FNIllustrationActivity illustrations = (FNIllustrationActivity) user.app.current;
        assertEquals(2, illustrations.mRecyclerview.getAdapter().getItemCount());
        // backImage returns to the workshop, where the upload button is tapped next.
        user.tap(R.id.backImage);
        user.follow(300);

        user.tap(R.id.uploadGraffiti);
        user.follow(600);
        // The rule screen is opened from the upload screen, and left_layout returns to the upload
        // screen.
        user.tap(R.id.uploadRule);
        user.follow(400);
        assertTrue(user.app.current instanceof FNRuleActivity);
        user.tap(R.id.left_layout);
        user.follow(300);
        assertTrue(user.app.current instanceof FNGraffitiUploadActivity);
    }

    /** An illustration on each garment; a garment's size chosen puts its QR code on the page, which is saved. */
    @Test
    public void garmentPagesGetTheirQrCodeAndAreSaved() {
        user.toMain();
        user.openWorkshop();
        user.tap(R.id.downloadIllustration);
        user.until(() -> user.app.current instanceof FNIllustrationActivity
                && ((FNIllustrationActivity) user.app.current).mRecyclerview.getAdapter() != null, 3000);
        // Illustration 0 opens its garment pages. A non-null styles means the pages are built;
        // there are two here, with T恤 first.
        tapItem(((FNIllustrationActivity) user.app.current).mRecyclerview, 0);
        user.until(() -> user.app.current instanceof FNGraffitiClothesActivity
                && ((FNGraffitiClothesActivity) user.app.current).styles != null, 3000);
        FNGraffitiClothesActivity garments = (FNGraffitiClothesActivity) user.app.current;
        assertEquals(2, garments.styles.size());
        assertEquals("T恤", garments.styles.get(0).getStyleName());

        // saving needs a login, then a size for the page first
        user.tap(R.id.saveBitmap);
        user.follow(300);
        user.logIn();
        user.tap(R.id.saveBitmap);
        user.untilTypeDialog();
        assertEquals("T恤", ((TextView) typeDialog().findViewById(R.id.typeTitle)).getText().toString());
        assertEquals(Arrays.asList("S", "M", "L", "XL"), typeChips());
        // Picking M sets that page's size and draws its QR code into the page bitmap, so decoding
        // the bitmap gives buildStyleUrl("T恤", "M").
        user.pickType("M");
        FNIllustrationDetailsBean.ContentDTO.StylesDTO page = garments.styles.get(0);
        assertEquals("M", page.getSizeContent());
        assertEquals(FNUrlConfig.buildStyleUrl("T恤", "M"), QRCodeParseUtils.decodeQrCode(page.getBitmap()));
        // The list is laid out before findViewByPosition, which returns null for positions that
        // are not attached. The row then shows the chosen M.
        layout(garments.mRecyclerview);
        assertEquals("M", ((TextView) garments.layoutManager.findViewByPosition(0).findViewById(R.id.content)).getText().toString());

        // With a size on the page, this third save succeeds.
        user.tap(R.id.saveBitmap);
        user.follow(300);
        assertEquals("图片已保存到相册", toast());
    }

    /**
     * A photo of a garment with its QR code, chosen from the gallery: garment and size are read
     * from the code, the design is uploaded, priced and kept among the user's graffiti.
     */
    @Test
    public void uploadDesignWithItsQrCode() throws Exception {
        FNGraffitiUploadActivity upload = uploadToPaySheet();
        // The pay sheet's price for the hoodie in L is ¥189.00, and the uploaded image URL starts
        // with the server's upload prefix.
        FNPayDialog pay = (FNPayDialog) AppRun.dialog();
        assertEquals("¥189.00", ((TextView) pay.findViewById(com.common.module.R.id.L)).getText().toString());
        assertTrue(upload.content.getImage().startsWith(user.app.server.uploadUrl("")));
        // into the bag as the hoodie's customised style, in the size read
        user.tap(com.common.module.R.id.C);
        // The cart is read from the server's state for GraffitiUser.MOBILE. until waits for the
        // first line, which carries style 202 and the size L read from the code.
        ShopState.User seller = user.app.server.state().userByMobile(GraffitiUser.MOBILE);
        user.until(() -> !user.app.server.state().cartOf(seller).isEmpty(), 3000);
        ShopState.CartItem line = user.app.server.state().cartOf(seller).get(0);
        assertEquals(202, line.personalstyleId);
        assertEquals("L", line.size);

        user.follow(300);
        // The user's graffiti now holds 3 items, with the upload first and its size L.
        user.tap(R.id.seeMyGraffiti);
        user.until(() -> user.app.current instanceof FNMyGraffitiActivity
                && ((FNMyGraffitiActivity) user.app.current).adapter != null, 3000);
        FNMyGraffitiActivity mine = (FNMyGraffitiActivity) user.app.current;
        assertEquals(3, mine.adapter.items.size());
        assertEquals(upload.content.getImage(), mine.adapter.items.get(0).getImageUrl());
        assertEquals("L", mine.adapter.items.get(0).getCustomtailorVal().getSize());
    }

    /** Paying from the upload's pay sheet opens the order confirmation at the sheet's price, then makes the order. */
    @Test
    public void payForUploadedDesign() throws Exception {
        FNGraffitiUploadActivity upload = uploadToPaySheet();
        // Paying opens the order confirmation. Its goods id is the upload's personalsuccessId, and
        // its total repeats the sheet's ¥189.00.
        user.tap(com.common.module.R.id.K); // 立即支付
        user.until(() -> user.app.current instanceof FNConfirmOrderActivity, 3000);
        FNConfirmOrderActivity confirm = (FNConfirmOrderActivity) user.app.current;
        assertEquals(upload.content.getPersonalsuccessId(), confirm.shopBagList.get(0).getGoodsId());
        assertEquals("合计：¥189.00", confirm.total.getText().toString());
        // the order made keeps the size the design was uploaded for
        user.tap(R.id.submitOrder);
        // Submitting the order reaches the pay mode screen. The first line of the user's first
        // order, read through CartRoutes, keeps size L.
        user.until(() -> user.app.current instanceof FNPayModeActivity, 3000);
        CartRoutes.Line line = CartRoutes.of(user.app.server).ordersOf(user.app.server.state().userByMobile(GraffitiUser.MOBILE)).get(0).lines.get(0);
        assertEquals("L", line.size);
    }

    /** The workshop's upload: a photo of the hoodie with its QR code (size L), sent once logged in, until the pay sheet shows. */
    private FNGraffitiUploadActivity uploadToPaySheet() throws Exception {
        user.toMain();
        user.openWorkshop();
        user.tap(R.id.uploadGraffiti);
        // The upload screen's type list, mData, must be filled before the picture is picked; it
        // holds 2 types.
        user.until(() -> user.app.current instanceof FNGraffitiUploadActivity
                && !((FNGraffitiUploadActivity) user.app.current).mData.isEmpty(), 3000);
        FNGraffitiUploadActivity upload = (FNGraffitiUploadActivity) user.app.current;
        assertEquals(2, upload.mData.size());

        user.tap(R.id.uploadPicture);
        user.tap(com.common.module.R.id.a); // 相册
        // The picked photo carries a QR code for 卫衣 in L, so the type and size are read from it:
        // typeRelative hides and shape becomes L.
        user.pickPicture(user.garmentPhoto("卫衣", "L"));
        assertEquals(View.GONE, upload.typeRelative.getVisibility());
        assertEquals("卫衣", upload.getSelectedTypeValue());
        assertEquals("L", upload.shape);

        // done is tapped twice: once without a login, then again after logIn, when the upload is
        // sent and the pay sheet (FNPayDialog) shows.
        user.tap(R.id.done);
        user.follow(300);
        user.logIn();
        user.tap(R.id.done);
        user.until(() -> AppRun.dialog() instanceof FNPayDialog, 4000);
        return upload;
    }

    /** A garment and size chosen among the templates: its pages with their QR code, saved. */
    @Test
    public void downloadTemplateOfAGarment() {
        user.toMain();
        user.openWorkshop();
        user.tap(R.id.downloadMode);
        // The download screen is ready when its list is set and its background URL is not empty.
        user.until(() -> user.app.current instanceof FNGraffitiDownloadActivity
                && ((FNGraffitiDownloadActivity) user.app.current).downloadList != null
                && !((FNGraffitiDownloadActivity) user.app.current).imageUrl.isEmpty(), 3000);
        FNGraffitiDownloadActivity download = (FNGraffitiDownloadActivity) user.app.current;
        assertEquals(2, download.downloadList.size());
        assertEquals(user.app.server.imageUrl("graffiti_bg_download.png"), download.imageUrl);

        // Tapping garment 1 opens the size dialog with M, L and XL. Choosing XL marks that item
        // checked, with XL as its tip.
        tapItem(download.mRecyclerview, 1);
        user.untilTypeDialog();
        assertEquals(Arrays.asList("M", "L", "XL"), typeChips());
        user.pickType("XL");
        assertTrue(download.downloadList.get(1).isChecked());
        assertEquals("XL", download.downloadList.get(1).getTip());

        // printing builds a single page, for the checked garment in XL, with its QR code.
        user.tap(R.id.printing);
        user.until(() -> user.app.current instanceof FNGraffitiClothesActivity
                && ((FNGraffitiClothesActivity) user.app.current).styles != null, 3000);
        FNGraffitiClothesActivity garment = (FNGraffitiClothesActivity) user.app.current;
        assertEquals(1, garment.styles.size());
        assertEquals("XL", garment.styles.get(0).getSizeContent());
        assertEquals(FNUrlConfig.buildStyleUrl("卫衣", "XL"), QRCodeParseUtils.decodeQrCode(garment.styles.get(0).getBitmap()));

        // Saving again needs a login first, so only the second tap, after logIn, saves.
        user.tap(R.id.saveBitmap);
        user.follow(300);
        user.logIn();
        user.tap(R.id.saveBitmap);
        user.follow(300);
        assertEquals("图片已保存到相册", toast());
    }

    /**
     * Uploading asks for a type, then a picture; a picture without a QR code keeps the type
     * chosen by hand and asks for the size before the design is priced.
     */
    @Test
    public void uploadAsksForTypePictureAndSize() throws Exception {
        // The upload screen is opened directly here, not through the workshop. done checks the
        // type first and then the picture, each with its own toast.
        FNGraffitiUploadActivity upload = (FNGraffitiUploadActivity) user.open(FNGraffitiUploadActivity.class, true);
        user.until(() -> !upload.mData.isEmpty(), 3000);
        user.tap(R.id.done);
        assertEquals("请选择类型", toast());

        tapItem(upload.mRecyclerview, 0); // T恤
        user.tap(R.id.done);
        assertEquals("请选择图片", toast());

        user.tap(R.id.uploadPicture);
        user.tap(com.common.module.R.id.a);
        // A plain drawing has no QR code, so the type row stays visible, shape stays empty and the
        // T恤 chosen by hand is kept.
        user.pickPicture(user.plainDrawing());
        assertEquals(View.VISIBLE, upload.typeRelative.getVisibility());
        assertEquals("", upload.shape);
        assertEquals("T恤", upload.getSelectedTypeValue());

        // With no size known, done opens the size dialog. Choosing S gives a price of ¥129.00 and
        // sets shape to S.
        user.tap(R.id.done);
        user.untilTypeDialog();
        assertEquals(Arrays.asList("S", "M", "L", "XL"), typeChips());
        user.pickType("S");
        user.until(() -> AppRun.dialog() instanceof FNPayDialog, 3000);
        FNPayDialog pay = (FNPayDialog) AppRun.dialog();
        assertEquals("¥129.00", ((TextView) pay.findViewById(com.common.module.R.id.L)).getText().toString());
        assertEquals("S", upload.shape);
    }

    /**
     * Printing needs a size first, in both modes; the competition mode (3) takes one size for
     * every garment and hands all of them to the garment screen.
     */
    @Test
    public void downloadAsksForASizeInBothModes() {
        FNGraffitiDownloadActivity download = (FNGraffitiDownloadActivity) user.open(FNGraffitiDownloadActivity.class, false);
        user.until(() -> ((FNGraffitiDownloadActivity) user.app.current).downloadList != null, 3000);
        // Without a size chosen, printing only shows the toast.
        user.tap(R.id.printing);
        assertEquals("请选择尺寸", toast());

        // EXTRA_CODE 3 opens the competition mode, where tip shows and modelRelative picks one
        // size for all garments.
        Intent competition = new Intent(RuntimeEnvironment.getApplication(), FNGraffitiDownloadActivity.class);
        competition.putExtra(FNGraffitiDownloadActivity.EXTRA_CODE, 3);
        user.app.open(competition);
        user.until(() -> ((FNGraffitiDownloadActivity) user.app.current).downloadList != null, 3000);
        download = (FNGraffitiDownloadActivity) user.app.current;
        assertEquals(View.VISIBLE, download.tip.getVisibility());
        user.tap(R.id.printing);
        assertEquals("请选择尺寸", toast());

        user.tap(R.id.modelRelative);
        user.untilTypeDialog();
        assertEquals(Arrays.asList("S", "M", "L", "XL"), typeChips());
        user.pickType("L");
        assertEquals("L", download.tip.getText().toString());
        // printing then hands both garments to the garment screen, each with size L. The bitmap of
        // page 1 is null.
        user.tap(R.id.printing);
        user.until(() -> user.app.current instanceof FNGraffitiClothesActivity
                && ((FNGraffitiClothesActivity) user.app.current).adapter != null, 3000);
        FNGraffitiClothesActivity garments = (FNGraffitiClothesActivity) user.app.current;
        List<FNIllustrationDetailsBean.ContentDTO.StylesDTO> pages = garments.adapter.mDatas;
        assertEquals(2, pages.size());
        assertEquals("L", pages.get(1).getSizeContent());
        assertNull(pages.get(1).getBitmap());
    }
}

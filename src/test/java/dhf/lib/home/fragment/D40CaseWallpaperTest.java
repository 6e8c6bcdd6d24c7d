package dhf.lib.home.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import dhf.lib.base.BaseApplication;
import dhf.lib.base.activity.ContentActivity;
import dhf.lib.base.base.BackendTestSupport;
import dhf.lib.base.base.Injection;
import dhf.lib.base.base.MyDisposableObserver;
import dhf.lib.base.bean.UserInfo;
import dhf.lib.base.utils.CacheUtil;
import dhf.lib.base.bean.WallpaperBean;
import dhf.lib.home.R;
import dhf.lib.home.bean.UpdateWallpaperBean;
import dhf.lib.home.dialog.D40CreateDialog;
import dhf.lib.home.viewModel.D40HomeViewModel;

/**
 * The D40 case wallpaper screen: a picked image goes to OSS, is saved under the name typed in the
 * create dialog (ornament/save) and shows in the list (ornament/screens); sending it with no case
 * connected is cancelled with the failure toast.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class D40CaseWallpaperTest {
    private BackendTestSupport support;

    @Before
    public void setUp() throws Exception {
        support = new BackendTestSupport();
    }

    @After
    public void tearDown() {
        CacheUtil.setToken("");
        CacheUtil.clearCacheUserInfoToSpFromSp();
        CacheUtil.putJsonFormatEntityByKey("SP_UID", "");
        Injection.provideMyRepository().userInfoLiveData.setValue(null);
        support.stop();
    }

    @Test
    public void aPickedImageIsUploadedSavedListedAndNotSentWithoutTheCase() throws Exception {
        AtomicBoolean in = new AtomicBoolean();
        Injection.provideMyRepository().loginByAccount("13800000016", "123456").subscribe(new MyDisposableObserver<UserInfo>() {
            @Override
            public void onNext(UserInfo userInfo) {
                in.set(true);
            }
        });
        BackendTestSupport.waitUntil(in::get);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContentActivity.class);
        intent.putExtra(ContentActivity.FRAGMENT_TAG, D40WallpaperFragment.class.getCanonicalName());
        ContentActivity page = Robolectric.buildActivity(ContentActivity.class, intent).setup().get();
        D40WallpaperFragment fragment = (D40WallpaperFragment) page.getSupportFragmentManager().getFragments().get(0);
        D40HomeViewModel vm = new ViewModelProvider(fragment).get(D40HomeViewModel.class);   // the fragment's own
        RecyclerView list = fragment.requireView().findViewById(R.id.recycler);
        BackendTestSupport.waitUntil(() -> vm.wallpaperBeanMld.getValue() != null);
        assertEquals(0, list.getAdapter().getItemCount());
        List<UpdateWallpaperBean.Type> states = new ArrayList<>();
        vm.updateWallpaperBeanMld.observeForever(s -> states.add(s.getType()));

        // the image the picker hands back (cropped and compressed) is uploaded
        File picked = new File(page.getCacheDir(), "avatar.jpg");
        Files.write(picked.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9});
        vm.setUpdateOrderData(296, 240, 1);
        vm.uploadImgToOss(picked.getPath());
        BackendTestSupport.waitUntil(() -> fragment.getChildFragmentManager()
                .findFragmentByTag(D40CreateDialog.class.getCanonicalName()) != null);
        shadowOf(Looper.getMainLooper()).idle();
        D40CreateDialog create = (D40CreateDialog) fragment.getChildFragmentManager().findFragmentByTag(D40CreateDialog.class.getCanonicalName());
        create.requireView().findViewById(R.id.tv_d40_input_ok).performClick();   // no name: stays open
        assertTrue(create.isAdded());
        ((EditText) create.requireView().findViewById(R.id.et_d40_input)).setText("Sea");
        create.requireView().findViewById(R.id.tv_d40_input_ok).performClick();

        BackendTestSupport.waitUntil(() -> list.getAdapter().getItemCount() == 1 && states.contains(UpdateWallpaperBean.Type.CANCEL));
        WallpaperBean saved = vm.wallpaperBeanMld.getValue().get(0);
        assertEquals("Sea", saved.getImageName());
        assertTrue(saved.getImageUrl().contains("wallpaper"));
        assertEquals(page.getString(R.string.file_upload_failed), ShadowToast.getTextOfLatestToast());
    }
}

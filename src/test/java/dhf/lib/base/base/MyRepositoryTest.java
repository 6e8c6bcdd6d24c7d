/*
 * Logs in against the backend on loopback and drives the repository's calls, reading results
 * through MyDisposableObserver and the repository's LiveData. await and awaitError poll the main
 * looper through waitUntil until an observer sees a result, so each step finishes before the next
 * one starts. The tests cover login and membership state, the loss of the user id when the login
 * expires, and group and record storage with paging and deletion.
 */
package dhf.lib.base.base;

import static dhf.lib.base.base.BackendTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import backend.TestAccounts;
import dhf.lib.base.BaseApplication;
import dhf.lib.base.bean.Recording;
import dhf.lib.base.bean.TranslateGroupListBean;
import dhf.lib.base.bean.UserInfo;
import dhf.lib.base.db.entity.RecordBean;
import dhf.lib.base.http.ApiException;
import dhf.lib.base.request.RecordRequest;
import dhf.lib.base.utils.CacheUtil;
import dhf.lib.trans.utils.OkhttpCommonUtil;

/** MyRepository against the backend stand-in on loopback: answers reach the LiveData and observers callers use. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class MyRepositoryTest {
    private BackendTestSupport support;
    private MyRepository repository;

    @Before
    public void setUp() throws Exception {
        support = new BackendTestSupport();
        repository = Injection.provideMyRepository();
    }

    @After
    public void tearDown() {
        support.stop();
    }

    /**
     * Collects either the value or the error in one reference, so the wait ends on whichever comes
     * first; an error then fails the test as an AssertionError that carries it.
     */
    private <T> T await(io.reactivex.Observable<T> observable) throws Exception {
        AtomicReference<Object> result = new AtomicReference<>();
        observable.subscribe(new MyDisposableObserver<T>() {
            @Override
            public void onNext(T t) {
                result.set(t);
            }

            @Override
            public void onError(Throwable e) {
                result.set(e);
            }
        });
        waitUntil(() -> result.get() != null);
        if (result.get() instanceof Throwable) {
            throw new AssertionError(result.get());
        }
        @SuppressWarnings("unchecked") T t = (T) result.get();
        return t;
    }

    /**
     * Only an error ends this wait, and the cast expects it to be an ApiException so that its code
     * can be compared.
     */
    private ApiException awaitError(io.reactivex.Observable<?> observable) throws Exception {
        AtomicReference<Throwable> error = new AtomicReference<>();
        observable.subscribe(new MyDisposableObserver<Object>() {
            @Override
            public void onError(Throwable e) {
                error.set(e);
            }
        });
        waitUntil(() -> error.get() != null);
        return (ApiException) error.get();
    }

    @Test
    public void loginFillsUserLiveDataAndMembershipComesFromTheStoredUser() throws Exception {
        UserInfo user = await(repository.loginByAccount("13800000001", "secret"));
        // a new user is unpaid, and the answer reaches the LiveData the screens observe and the cache
        assertFalse(user.isVip());
        assertEquals(0, user.getMemberInfo().getIsGitVip());
        waitUntil(() -> repository.userInfoLiveData.getValue() != null);
        assertFalse(repository.userInfoLiveData.getValue().isVip());
        assertNotNull(repository.getCacheUserInfoToSpFromSp().getMemberInfo());
        assertFalse(CacheUtil.getToken().isEmpty());

        // reporting the used trial is recorded; getUserInfo() alone (not subscribed) refreshes the LiveData
        await(repository.grantMembership());
        // Clearing the LiveData first lets the wait below tell the refreshed value apart from the
        // one login left.
        repository.userInfoLiveData.setValue(null);
        repository.getUserInfo();
        waitUntil(() -> repository.userInfoLiveData.getValue() != null);
        assertEquals(1, repository.userInfoLiveData.getValue().getMemberInfo().getIsGitVip());
        assertFalse(repository.userInfoLiveData.getValue().isVip());

        // 60 * 60000L = 3,600,000 is the total size expected for this account before it is paid;
        // once the backend marks it paid, the expected total is 1200 * 60000L = 72,000,000.
        assertEquals(60 * 60000L, await(repository.getUserUserCloudStorage()).getTotalSize());

        // only the backend's stored state (set here by test code) makes the user VIP, with a VIP's cloud storage
        TestAccounts.setPaid(support.backend(), "13800000001", true, 600);
        assertTrue(await(repository.getUserInfo()).isVip());
        assertEquals(1200 * 60000L, await(repository.getUserUserCloudStorage()).getTotalSize());

        // a wrong password is refused
        assertEquals(401, awaitError(repository.loginByAccount("13800000001", "wrong")).getCode());
    }

    @Test
    public void anExpiredLoginForgetsTheUsersId() throws Exception {
        await(repository.loginByAccount("13800000003", "pw"));
        // Login stores a non-empty uid, which the expired-login path below must clear to an empty
        // string.
        assertFalse(repository.getUid().isEmpty());
        // the local health data is kept per uid: after the login expires no one's id is left
        repository.intentLoginActivity();
        // intentLoginActivity clears the user LiveData, so waiting for null shows the expiry path
        // has run before the uid is read.
        waitUntil(() -> repository.userInfoLiveData.getValue() == null);
        assertEquals("", repository.getUid());
    }

    @Test
    public void groupsAndRecordsAreStoredAndPaged() throws Exception {
        await(repository.loginByAccount("13800000002", "pw"));
        await(repository.getAppSwitchSettings());
        assertNotNull(repository.getAppSwitchSettingMLD.getValue());

        // addGroup answers with the new group's id as a string.
        int groupId = Integer.parseInt(await(repository.addGroup("Meetings")));
        TranslateGroupListBean edit = new TranslateGroupListBean();
        edit.setId(groupId);
        edit.setTitle("Work");
        await(repository.editGroup(edit));

        // a record saved through the first commit's upload path gets a server id
        AtomicReference<Integer> id = new AtomicReference<>();
        // Creates records with createdAt 1001, 1002 and 1003; only the third goes into the new
        // group, and the other two pass group 0.
        for (int i = 1; i <= 3; i++) {
            OkhttpCommonUtil.addRecordingNew(new RecordRequest(3, "r" + i, "100" + i, "", "c", "a", "5", "text " + i,
                    i == 3 ? groupId : 0, "cn", 0, "source " + i), new MyDisposableObserver<Integer>() {
                @Override
                public void onNext(Integer value) {
                    id.set(value);
                }
            });
            waitUntil(() -> id.get() != null);
            // Clearing the id makes the next pass wait for its own record's answer rather than the
            // previous one.
            id.set(null);
        }

        List<TranslateGroupListBean> groups = await(repository.getTransGroupList());
        assertEquals(1, groups.size());
        assertEquals("Work", groups.get(0).getTitle());
        assertEquals(1, groups.get(0).getFileNum());

        Recording page = new Recording();
        page.setCurrent(1);
        page.setSize(2);
        // Page 1 with size 2 holds two of the three records, starting with createdAt 1003, so the
        // list runs newest first; page 2 holds the remaining one.
        ArrayList<RecordBean> first = await(repository.getRecordList(page)).getItems();
        assertEquals(2, first.size());
        assertEquals("1003", first.get(0).getCreatedAt());
        page.setCurrent(2);
        assertEquals(1, await(repository.getRecordList(page)).getItems().size());
        page.setCurrent(1);
        page.setGroupId(groupId);
        // Filtering by the group leaves only the third record, titled r3.
        assertEquals("r3", await(repository.getRecordList(page)).getItems().get(0).getTitle());

        // deleting the group leaves its record outside any group
        await(repository.deleteGroup(groupId));
        assertTrue(await(repository.getTransGroupList()).isEmpty());
        page = new Recording();
        page.setCurrent(1);
        page.setSize(10);
        // The newest record, r3, is listed first, and with its group deleted it now reports group
        // 0.
        int recordId = await(repository.getRecordList(page)).getItems().get(0).getId();
        assertEquals(0, await(repository.getRecording(recordId)).getGroupId());
        await(repository.deleteRecording(recordId));
        // Three records less the deleted one leaves two; fetching the deleted id then fails with
        // code 404.
        assertEquals(2, await(repository.getRecordList(page)).getItems().size());
        assertEquals(404, awaitError(repository.getRecording(recordId)).getCode());
    }
}

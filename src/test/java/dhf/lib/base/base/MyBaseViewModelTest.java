/*
 * Creates a view model through AppViewModelFactory with the backend on loopback. It checks that
 * the view model holds the repository from Injection and can fetch data with no lifecycle provider
 * bound.
 */
package dhf.lib.base.base;

import static dhf.lib.base.base.BackendTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import dhf.lib.base.BaseApplication;
import dhf.lib.trans.viewModel.AiCheckSpeakViewModel;

/** A screen's view model as the base classes make it: the app's repository handed in, requests running before any page binds a lifecycle. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class MyBaseViewModelTest {
    private BackendTestSupport support;

    @Before
    public void setUp() throws Exception {
        // Starts the backend and redirects RetrofitClient before the factory creates anything that
        // makes requests.
        support = new BackendTestSupport();
    }

    @After
    public void tearDown() {
        support.stop();
    }

    @Test
    public void factoryHandsTheRepositoryAndUnboundRequestsDeliver() throws Exception {
        AiCheckSpeakViewModel viewModel = AppViewModelFactory.getInstance(RuntimeEnvironment.getApplication())
                .create(AiCheckSpeakViewModel.class);
        assertSame(Injection.provideMyRepository(), viewModel.model);
        // No page has bound a lifecycle, so the request below must deliver without one.
        assertNull(viewModel.getLifecycleProvider());

        viewModel.getAiSpeakers();
        waitUntil(() -> viewModel.aiSpeakersMLD.getValue() != null);
        // The backend answers with two speakers; the LiveData is filled on the main looper that
        // waitUntil runs.
        assertEquals(2, viewModel.aiSpeakersMLD.getValue().size());
    }
}

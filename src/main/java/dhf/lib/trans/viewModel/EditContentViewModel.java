/*
 * Overrides querySoundRecord to read the stored record with the given creation time from the local
 * database and post it to soundRecordMLD.
 */
package dhf.lib.trans.viewModel;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import dhf.lib.base.base.MyRepository;
import dhf.lib.base.db.DbHelper;
import dhf.lib.base.db.entity.RecordBean;

public class EditContentViewModel extends RecordResultViewModel {
   public MutableLiveData<RecordBean> soundRecordMLD= new MutableLiveData<>();



    public EditContentViewModel(Application application, MyRepository myRepository) {
        super(application, myRepository);
    }


    @Override
    public void querySoundRecord(String createdAt){
         soundRecordMLD.postValue(DbHelper.getInstance().getRecordBeanDao().getRecordcCeatedAt(createdAt));
    }
}

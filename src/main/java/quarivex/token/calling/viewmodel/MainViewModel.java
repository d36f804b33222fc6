/*
 * Exposes the repository's token-info request to the UI layer and keeps one repository for the
 * view model's lifetime.
 */
package quarivex.token.calling.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import java.util.Map;

import quarivex.token.calling.models.JListResponse;
import quarivex.token.calling.repository.MainRepository;

public class MainViewModel extends AndroidViewModel {

    MainRepository repository;
    public MainViewModel(@NonNull Application application) {
        super(application);
        repository = new MainRepository(application);
    }

    /**
     * Each call issues a new request and returns a new LiveData, so calling it again repeats the
     * network call.
     */
    public LiveData<JListResponse> getTokenInfoList(Map<String, String> params){
        return repository.getTokenInfoList(params);
    }
}

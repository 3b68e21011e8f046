/*
 * Backs the profile form: it loads the user's profile, fills the form, runs a three-level address
 * picker (province, district, area) and saves the edited values. Every request is built from
 * baseURl and carries the hash, and each keeps its own Disposable so that dettach can cancel them
 * all. The lists are cached in cityResponse, districtResponse and areaResponse for the dialogs,
 * while the shared user object collects the chosen names and ids that checkFields sends. For an
 * unplaced profile, the stored city, district and area are treated as ids and resolved against
 * each list in turn, with each request chained to the next.
 */
package com.dorlarix.android.presenter;

import com.dorlarix.android.contract.ProfileContract;
import com.dorlarix.android.module.constant.Constant;
import com.dorlarix.android.module.country.CityData;
import com.dorlarix.android.module.country.CityResponse;
import com.dorlarix.android.module.enums.ChooseAddressType;
import com.dorlarix.android.module.profile.User;
import com.dorlarix.android.module.register.Profile;
import com.dorlarix.android.module.register.ProfileAndConfig;
import com.dorlarix.android.repo.CityRepository;
import com.dorlarix.android.repo.UpdateRepository;
import com.dorlarix.android.utils.ASAppUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

public class ProfilePresenter implements ProfileContract.Presenter {
    private CityRepository cityRepository;
    private ProfileContract.View view;
    private UpdateRepository updateRepository;
    private Disposable updateDisposable;
    private Disposable districtDisposable;
    private String baseURl;
    private Disposable areaDisposable;
    private Disposable cityDisposable;
    /**
     * The last province list received; showPlaceDialog opens only from it, so the province dialog
     * stays closed until callProvinceApi has succeeded.
     */
    private CityResponse cityResponse;
    /**
     * The last district list for the chosen province, replaced by each callApiDistrict response.
     */
    private CityResponse districtResponse;
    private CityResponse areaResponse;
    /**
     * Collects the form's current names and chosen ids across dialog picks and automatic matches;
     * checkFields reads the ids from it for the update.
     */
    private User user = new User();
    /**
     * Assigned from the getUserInfo response; until then, every method that reads it treats the
     * profile as absent.
     */
    private Profile profile;
    /**
     * Passed to every repository call made here.
     */
    private final String hash;
    private Disposable userDisposable;

    public ProfilePresenter(CityRepository cityRepository, UpdateRepository updateRepository, Profile profile, String hash, String baseURl) {
        this.hash = hash;
        this.cityRepository = cityRepository;
        this.updateRepository = updateRepository;
        this.baseURl = baseURl;
    }

    @Override
    public void getUserInfo() {
        String urlPath = baseURl + "/users/init/";

        // Fetches the init data and, on success, stores the profile and refreshes the form; a
        // failure is only logged and leaves the form untouched.
        userDisposable = updateRepository.getUserInfo(urlPath, hash)

                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(userApiResponse -> {

                    if (userApiResponse != null) {
                        if (userApiResponse.getProfileAndConfig() != null) {
                            ProfileAndConfig profileAndConfig = userApiResponse.getProfileAndConfig();

                            if (profileAndConfig != null) {
                                profile = profileAndConfig.getUserProfile();
                                prepareProfileView();
                            }
                        }
                    }

                }, throwable -> {
                    ASAppUtils.getInstance().showLogE("ProfilePresenter", throwable.getMessage());
                });
    }


    @Override
    public void apiCallCity() {
        callProvinceApi();
    }

    /**
     * Reached from apiCallCity, and from prepareProfileView for an unplaced profile that has a
     * city.
     */
    private void callProvinceApi() {
        String url = baseURl + "/general/cities/";

        // An earlier province request still running is disposed first, as for districts, so
        // dettach can stop the one that is left.
        if (cityDisposable != null && !cityDisposable.isDisposed()) {
            cityDisposable.dispose();
        }

        // Requests the province list; the result is cached even when it cannot be matched, so the
        // province dialog can still open.
        cityDisposable = cityRepository.getCities(url, hash)

                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(cityResponse -> {
                    this.cityResponse = cityResponse;

                    if (profile != null) {

                        if (profile.getCity() != null) {

                            // Only an unplaced profile is resolved here, because
                            // prepareProfileView shows a placed profile's city directly as text.
                            if (!profile.isPlaced()) {

                                if (cityResponse != null) {
                                    List<CityData> cityDataList = cityResponse.getCityDataList();

                                    if (cityDataList != null && cityDataList.size() > 0) {
                                        for (CityData data : cityDataList) {

                                            // Matches by id: a profile city equal to an entry's id
                                            // selects that entry, records its id, shows its name
                                            // and starts the district request, which continues the
                                            // chain.
                                            if (data.id.equals(profile.getCity())) {
                                                if (!profile.isPlaced()) {
                                                    user.setCityId(data.id);
                                                    view.setSelectedProvinceText(data.name);
                                                    callApiDistrict(data.id);

                                                    break;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                }, throwable -> {
                    ASAppUtils.getInstance().showLogE("ProfilePresenter", throwable.getMessage());
                });
    }

    @Override
    public void prepareProfileView() {

        if (profile != null) {

            if (profile.getFirstName() != null) {
                view.setNameText(profile.getFirstName());
            }

            if (profile.getLastName() != null) {
                view.setSurnameText(profile.getLastName());
            }

            if (profile.getHard() != null) {
                // The hard flag is the string "1" when checked; any other value unchecks the box.
                view.setCheckBoxCheck(profile.getHard().equals("1"));
            }

            // A placed profile holds display names and is shown as is; an unplaced one holds an id
            // that needs the province list, so it starts the lookup chain instead.
            if (profile.getCity() != null && profile.isPlaced()) {
                view.setSelectedProvinceText(profile.getCity());
            } else if (profile.getCity() != null) {
                callProvinceApi();
            }

            // District, area, school, box and duty are shown here only for a placed profile; for
            // an unplaced one, the district and area appear once the chained requests match them.
            if (profile.getDistrict() != null && profile.isPlaced()) {
                view.setSelectedTownText(profile.getDistrict());
            }

            if (profile.getArea() != null && profile.isPlaced()) {
                view.setSelectedStreetText(profile.getArea());
            }

            if (profile.getSchool() != null) {
                if (profile.isPlaced()) {
                    view.setSelectedSchoolText(profile.getSchool());
                }
            }

            if (profile.getBox() != null) {
                if (profile.isPlaced()) {
                    view.setSelectedBoxText(profile.getBox());
                }
            }

            if (profile.getDuty() != null) {
                if (profile.isPlaced()) {
                    view.setSelectedMissionText(profile.getDuty());
                }
            }
        }

        // initView runs whether or not a profile exists, and receives false when none has been
        // loaded.
        if (profile != null) {
            if (view != null) {
                view.initView(profile.isPlaced());
            }
        } else {
            if (view != null) {
                view.initView(false);
            }
        }
    }

    @Override
    public void checkFields(String firstname, String lastname, String selectedProvince, String selectedTown, String selectedStreet, boolean checked) {
        // The names are stored on user, but the request below sends only the ids chosen in the
        // dialogs or matched automatically.
        user.setFirstname(firstname);
        user.setLastname(lastname);
        // The checkbox becomes 1 or 0, the numeric form sent as "hard".
        user.setHard(checked ? 1 : 0);
        user.setCity(selectedProvince);
        user.setDistrict(selectedTown);
        user.setArea(selectedStreet);

        HashMap<String, Object> hashMap = new HashMap<>();

        hashMap.put("firstname", user.getFirstname());
        hashMap.put("lastname", user.getLastname());
        hashMap.put("city", user.getCityId());
        hashMap.put("district", user.getDistrictId());
        hashMap.put("area", user.getAreaId());
        hashMap.put("hard", user.getHard());

        // Every failure path (incomplete fields, an unsuccessful or null response, or a request
        // error) ends in alertMessage(2).
        if (user.isEveryValueFilled()) {
            String url = baseURl + "/users/update/";

            view.showSaveProgressBar(true);

            // Sends the id map built above, with the hash, to the update endpoint, and shows the
            // save progress bar until any outcome.
            updateDisposable = updateRepository.updateProfileInfo(url, hash, hashMap)

                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(updateResponse -> {

                        if (updateResponse != null) {

                            if (updateResponse.isSuccess()) {

                                // Checks attachment because the view may have been detached while
                                // the request ran.
                                if (isAttached()) {
                                    // Hands the saved user to the view only when the server
                                    // reports success.
                                    view.saveProfileInfo(user);
                                }

                            } else {

                                if (isAttached()) {
                                    view.alertMessage(2);
                                }
                            }
                        } else {

                            if (isAttached()) {
                                view.alertMessage(2);
                            }
                        }

                        if (isAttached()) {
                            view.showSaveProgressBar(false);
                        }

                    }, throwable -> {
                        ASAppUtils.getInstance().showLogE("ProfilePresenter", throwable.getMessage());

                        if (isAttached()) {
                            view.alertMessage(2);
                            view.showSaveProgressBar(false);
                        }
                    });
        } else {
            view.alertMessage(2);
        }
    }

    @Override
    public void showPlaceDialog() {
        // Does nothing until the province list has loaded with at least one entry.
        if (cityResponse != null) {
            List<CityData> cityDataList = cityResponse.getCityDataList();

            if (cityDataList != null && cityDataList.size() > 0) {
                view.onProvinceDialogClick(ChooseAddressType.PROVINCE, cityDataList);
            }
        }
    }

    @Override
    public void showTownDialog() {
        // A missing district list shows alertMessage(0) and retries the load, while an empty list
        // retries silently; both retries need a province id that has already been chosen.
        if (districtResponse != null) {
            List<CityData> cityDataList = districtResponse.getCityDataList();

            if (cityDataList != null && cityDataList.size() > 0) {
                view.onProvinceDialogClick(ChooseAddressType.TOWM, cityDataList);
            } else {
                if (user != null) {
                    if (user.getCityId() != null) {
                        callApiDistrict(user.getCityId());
                    }
                }
            }
        } else {
            view.alertMessage(0);

            if (user != null) {
                if (user.getCityId() != null) {
                    callApiDistrict(user.getCityId());
                }
            }
        }
    }

    @Override
    public void showStreetDialog() {
        // Mirrors showTownDialog one level down, with alertMessage(1) and a retry keyed on the
        // chosen district id.
        if (areaResponse != null) {

            List<CityData> cityDataList = areaResponse.getCityDataList();

            if (cityDataList != null && cityDataList.size() > 0) {
                view.onProvinceDialogClick(ChooseAddressType.STREET, cityDataList);
            } else {

                if (user != null) {
                    if (user.getDistrictId() != null) {
                        callApiArea(user.getDistrictId());
                    }
                }
            }
        } else {
            view.alertMessage(1);

            if (user != null) {
                if (user.getDistrictId() != null) {
                    callApiArea(user.getDistrictId());
                }
            }
        }
    }

    @Override
    public void getSelectedEditTextString(int dialogType, CityData data) {

        // dialogType 0, 1 and 2 are province, district and area. Choosing a level records its name
        // and id, clears the levels below it, which no longer apply, and loads the next level; for
        // example, picking a province triggers callApiDistrict with that province's id.
        switch (dialogType) {
            case Constant.PROVINCE:
                view.setSelectedProvinceText(data.name);
                // Selecting a province stores both its name and its id; the id is what the update
                // request sends as city.
                user.setCity(data.name);
                user.setCityId(data.id);
                user.setDistrictId(null);
                user.setAreaId(null);
                view.setSelectedTownText("");
                view.setSelectedStreetText("");

                callApiDistrict(data.id);
                break;
            case Constant.TOWN:
                view.setSelectedTownText(data.name);
                user.setDistrict(data.name);
                user.setDistrictId(data.id);
                user.setAreaId(null);
                view.setSelectedStreetText("");

                callApiArea(data.id);
                break;
            case Constant.STREET:
                view.setSelectedStreetText(data.name);
                user.setArea(data.name);
                user.setAreaId(data.id);
                break;
            default:
                break;
        }
    }

    private void callApiDistrict(String id) {
        // Disposing the earlier district request first means a quick change of province cannot let
        // a stale list overwrite districtResponse.
        if (districtDisposable != null && !districtDisposable.isDisposed()) {
            districtDisposable.dispose();
        }

        // The province id is appended to the path; for example, id 34 gives /general/districts/34.
        String url = baseURl + "/general/districts/" + id;

        view.showDistrictProgressBar(true);

        districtDisposable = cityRepository.getDistrict(url, hash)

                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(districtResponse -> {
                    // The progress bar is hidden on both success and error, so it never stays
                    // visible.
                    view.showDistrictProgressBar(false);

                    // Cached before any matching, so showTownDialog can open even when the
                    // profile's district does not match.
                    this.districtResponse = districtResponse;

                    if (districtResponse != null) {

                        if (districtResponse.getCityDataList() != null) {

                            if (profile != null) {

                                if (profile.getDistrict() != null) {

                                    if (!profile.isPlaced()) {

                                        for (CityData data : districtResponse.getCityDataList()) {

                                            // For an unplaced profile whose district id appears in
                                            // the list, this selects it and starts the area
                                            // request, the last link of the chain.
                                            if (data.id.equals(profile.getDistrict())) {
                                                user.setDistrictId(data.id);
                                                view.setSelectedTownText(data.name);
                                                callApiArea(data.id);
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                }, throwable -> {
                    view.showDistrictProgressBar(false);
                });
    }

    private void callApiArea(String id) {
        // Follows the same single-request rule as districts: a newer district choice cancels the
        // pending area load.
        if (areaDisposable != null && !areaDisposable.isDisposed()) {
            areaDisposable.dispose();
        }

        String url = baseURl + "/general/areas/" + id;

        view.showAreaProgressBar(true);

        areaDisposable = cityRepository.getArea(url, hash)

                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(areaResponse -> {
                    // Cached first for showStreetDialog; the profile's area id is then matched to
                    // show its name. Area is the last level, so nothing further is requested.
                    this.areaResponse = areaResponse;
                    view.showAreaProgressBar(false);

                    if (areaResponse != null) {

                        if (areaResponse.getCityDataList() != null) {

                            if (profile != null) {

                                if (profile.getArea() != null) {

                                    if (!profile.isPlaced()) {

                                        for (CityData areaData : areaResponse.getCityDataList()) {
                                            if (areaData.id.equals(profile.getArea())) {
                                                user.setAreaId(areaData.id);

                                                view.setSelectedStreetText(areaData.name);
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                }, throwable -> {
                    view.showAreaProgressBar(false);

                });
    }

    @Override
    public void attach(ProfileContract.View view) {
        this.view = view;
    }

    @Override
    public void dettach() {
        // Disposing all five requests stops their callbacks, several of which call the view
        // directly, from running after the view is cleared.
        this.view = null;

        if (cityDisposable != null) {
            if (!cityDisposable.isDisposed()) {
                cityDisposable.dispose();
            }
        }

        if (districtDisposable != null) {
            if (!districtDisposable.isDisposed()) {
                districtDisposable.dispose();
            }
        }

        if (areaDisposable != null) {
            if (!areaDisposable.isDisposed()) {
                areaDisposable.dispose();
            }
        }

        if (updateDisposable != null) {
            if (!updateDisposable.isDisposed()) {
                updateDisposable.dispose();
            }
        }

        if (userDisposable != null) {
            if (!userDisposable.isDisposed()) {
                userDisposable.dispose();
            }
        }
    }

    @Override
    public boolean isAttached() {
        return this.view != null;
    }
}

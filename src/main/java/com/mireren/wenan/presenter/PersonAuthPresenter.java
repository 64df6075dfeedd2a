package com.mireren.wenan.presenter;

import com.mireren.wenan.moudel.GetMemberAuthenticationBean;

/**
 * The screen that PersonAuthPresenterImpl reports to.
 */
public interface PersonAuthPresenter {
    void updateAuthInfo(GetMemberAuthenticationBean.Data data);

    void authSuccess();
}

/*
 * Keeps one lazily created instance each of eight fragment types in a single container of the
 * recording screen, and switches which one is visible for the current phase. Each show method
 * opens a transaction. It either re-initialises and shows the cached fragment or creates and adds
 * a new one, then hides every other cached fragment through the private hideAllFragment and
 * commits with state loss allowed. The H5 preload fragment is the exception: only createH5Fragment
 * creates it, adding it hidden, and showH5Fragment does nothing until that has run. The remaining
 * methods forward recognition results, scrolling, replay buttons and queries to the matching
 * fragment, and do nothing or return false when it has not been created.
 */
package com.galravo.module_recording.module_remote.extension;

import android.os.Bundle;

import androidx.core.util.Consumer;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.galravo.app.R;
import com.galravo.module_base.entity.BigPhase;
import com.galravo.module_base.entity.LittlePhase;
import com.galravo.module_base.util.h5preload.UrlModel;
import com.galravo.module_recording.module_remote.fragment.AskFragment;
import com.galravo.module_recording.module_remote.fragment.CardShowFragment;
import com.galravo.module_recording.module_remote.fragment.CommonFragment;
import com.galravo.module_recording.module_remote.fragment.FacePairFragment;
import com.galravo.module_recording.module_remote.fragment.FileShowFragment;
import com.galravo.module_recording.module_remote.fragment.H5PreLoadFragment;
import com.galravo.module_recording.module_remote.fragment.SignConfirmFragment;
import com.galravo.module_recording.module_remote.fragment.StateFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 根据不同的阶段展示对应的Fragment
 */
public class ViewSwitchManager {
    /**
     * Supplies the fragment manager for every transaction, and is handed to each fragment's
     * constructor or to H5PreLoadFragment.getInstance.
     */
    private final RecordManager recordManager;
    /**
     * These fragment fields stay null until their first show call; this class never clears them,
     * so later show calls reuse the same instance.
     */
    private AskFragment askFragment;
    private CardShowFragment cardShowFragment;
    private CommonFragment commonFragment;
    private FacePairFragment facePairFragment;
    private FileShowFragment fileShowFragment;
    private SignConfirmFragment signConfirmFragment;
    private StateFragment stateFragment;
    /**
     * Set only by createH5Fragment, and only when it found at least one URL; a later successful
     * call replaces the reference.
     */
    private H5PreLoadFragment h5PreLoadFragment;

    public ViewSwitchManager(RecordManager recordManager) {
        this.recordManager = recordManager;
    }

    /**
     * Preload variant for a plain URL list. Each URL is numbered by its position, so ["a","b","c"]
     * gets identityNum 0, 1 and 2.
     */
    public void createH5Fragment(List<String> list) {
        //创建List<UrlModel>
        ArrayList<UrlModel> urlModelList = new ArrayList<>();
        // Post-increment hands out the current value and then advances, so numbering starts at
        // zero.
        int identityNum = 0;
        for (String h5Url : list) {
            UrlModel urlModel = new UrlModel();
            urlModel.url = h5Url;
            urlModel.identityNum = identityNum++;
            urlModelList.add(urlModel);
        }

        // With an empty input nothing is added and h5PreLoadFragment keeps its previous value
        // (null on first use), so showH5Fragment and the H5 forwarding methods stay no-ops.
        if (urlModelList.size() > 0) {
            FragmentTransaction transaction = recordManager.getSupportFragmentManager().beginTransaction();

            h5PreLoadFragment = H5PreLoadFragment.getInstance(recordManager);

            Bundle bundle = new Bundle();
            // The list goes in as a Serializable ArrayList, which is why the local is declared as
            // ArrayList rather than List.
            bundle.putSerializable("h5urlDatasKey", urlModelList);
            h5PreLoadFragment.setArguments(bundle);

            // Add and hide happen in one transaction, so the fragment is created and can load its
            // pages without ever appearing until showH5Fragment reveals it.
            transaction.add(R.id.record_fragment_container_root, h5PreLoadFragment);
            transaction.hide(h5PreLoadFragment);
            // Unlike commit, commitAllowingStateLoss does not throw if the activity has already
            // saved its state; the change may then be lost if the activity is restored.
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * 创建正常的H5预加载Fragment
     */
    public void createH5Fragment(List<BigPhase> bigPhaseList, boolean isAdditionalRecord) {
        //创建List<UrlModel>
        ArrayList<UrlModel> urlModelList = new ArrayList<>();
        // In additional-record mode, only BigPhases flagged as additional contribute URLs;
        // otherwise every BigPhase is scanned.
        for (BigPhase bigPhase : bigPhaseList) {
            if (isAdditionalRecord && !bigPhase.isAdditionalRecord()) {
                continue;
            }

            for (LittlePhase littlePhase : bigPhase.getLittlePhaseList()) {
                // Only H5_FILE_POP little phases are collected. Their identityNum comes from the
                // phase itself rather than from list position, so numbers can be non-contiguous.
                if (littlePhase.getLittlePhaseType() == LittlePhase.PHASE_TYPE.H5_FILE_POP.getValue()) {
                    UrlModel urlModel = new UrlModel();
                    urlModel.url = littlePhase.getH5Url();
                    urlModel.identityNum = littlePhase.getIdentityNum();
                    urlModelList.add(urlModel);
                }
            }
        }

        // Same rule as the URL-list variant: no matching phase means no fragment is created.
        if (urlModelList.size() > 0) {
            FragmentTransaction transaction = recordManager.getSupportFragmentManager().beginTransaction();

            h5PreLoadFragment = H5PreLoadFragment.getInstance(recordManager);
            Bundle bundle = new Bundle();
            bundle.putSerializable("h5urlDatasKey", urlModelList);
            h5PreLoadFragment.setArguments(bundle);

            transaction.add(R.id.record_fragment_container_root, h5PreLoadFragment);
            transaction.hide(h5PreLoadFragment);
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * 卡显识别未通过
     */
    public void cardShowRecognitionBoxWhenRejected() {
        // A recognition result that arrives before the card display fragment exists is dropped.
        if (cardShowFragment != null) {
            cardShowFragment.cardShowRecognitionBoxWhenRejected();
        }
    }

    /**
     * 执行检测成功
     */
    public void cardShowRecognitionBoxWhenPassed() {
        if (cardShowFragment != null) {
            cardShowFragment.cardShowRecognitionBoxWhenPassed();
        }
    }

    /**
     * 重新开启人脸比对
     */
    public void restartFacePair() {
        // Restarting is ignored until showFacePairFragment has created the fragment at least once.
        if (this.facePairFragment != null) {
            this.facePairFragment.restartFacePair();
        }
    }

    /**
     * 执行检测成功
     */
    public void fileShowRecognitionBoxWhenPassed() {
        // Ignored while the file display fragment has not been created.
        if (fileShowFragment != null) {
            fileShowFragment.fileShowRecognitionBoxWhenPassed();
        }
    }

    /**
     * 文件显示界面识别未通过
     */
    public void fileShowRecognitionBoxWhenRejected() {
        if (fileShowFragment != null) {
            fileShowFragment.fileShowRecognitionBoxWhenRejected();
        }
    }

    /**
     * 滚动H5
     */
    public void scrollH5(float direction) {
        // The direction value is passed through unchanged; the call is skipped when no preload
        // fragment exists.
        if (h5PreLoadFragment != null) {
            h5PreLoadFragment.scrollH5(direction);
        }
    }

    /**
     * Adds a hide for every created fragment except excludeFragment, compared by reference, to the
     * caller's transaction. The show and the hides are therefore committed together, so the screen
     * swaps in a single step.
     */
    private void hideAllFragment(Fragment excludeFragment, FragmentTransaction transaction) {
        if (askFragment != null && askFragment != excludeFragment) {
            transaction.hide(askFragment);
        }
        if (cardShowFragment != null && cardShowFragment != excludeFragment) {
            transaction.hide(cardShowFragment);
        }
        if (commonFragment != null && commonFragment != excludeFragment) {
            transaction.hide(commonFragment);
        }
        if (facePairFragment != null && facePairFragment != excludeFragment) {
            transaction.hide(facePairFragment);
        }
        if (fileShowFragment != null && fileShowFragment != excludeFragment) {
            transaction.hide(fileShowFragment);
        }
        if (signConfirmFragment != null && signConfirmFragment != excludeFragment) {
            transaction.hide(signConfirmFragment);
        }
        if (stateFragment != null && stateFragment != excludeFragment) {
            transaction.hide(stateFragment);
        }
        if (h5PreLoadFragment != null && h5PreLoadFragment != excludeFragment) {
            transaction.hide(h5PreLoadFragment);
        }
    }

    /**
     * 显示人脸比对
     */
    public void showFacePairFragment() {
        FragmentTransaction transaction = recordManager.getSupportFragmentManager().beginTransaction();
        // On reuse, initEvent runs before the show is queued. A newly created fragment is only
        // added, and initEvent is not called on it here.
        if (facePairFragment != null) {
            facePairFragment.initEvent();
            transaction.show(facePairFragment);
        } else {
            facePairFragment = new FacePairFragment(recordManager);
            transaction.add(R.id.record_fragment_container_root, facePairFragment);
        }
        // Runs after the target is assigned, so a newly created fragment is already excluded from
        // the hides.
        hideAllFragment(facePairFragment, transaction);
        transaction.commitAllowingStateLoss();
    }

    /**
     * 显示H5预加载
     */
    public void showH5Fragment() {
        FragmentTransaction transaction = recordManager.getSupportFragmentManager().beginTransaction();
        // There is no creation branch. If createH5Fragment never ran or found no URLs, the current
        // fragment stays visible.
        if (h5PreLoadFragment != null) {
            transaction.show(h5PreLoadFragment);
            hideAllFragment(h5PreLoadFragment, transaction);
            transaction.commitAllowingStateLoss();
            // Here initEvent runs after the commit call, unlike the other show methods. Because
            // commitAllowingStateLoss only schedules the transaction, the fragment may not be
            // shown yet at this point.
            h5PreLoadFragment.initEvent();
        }
    }

    /**
     * 展示普通的Fragment
     */
    public void showCommonFragment() {
        FragmentTransaction transaction = recordManager.getSupportFragmentManager().beginTransaction();
        if (commonFragment != null) {
            commonFragment.initEvent();
            transaction.show(commonFragment);
        } else {
            commonFragment = new CommonFragment(recordManager);
            transaction.add(R.id.record_fragment_container_root, commonFragment);
        }
        hideAllFragment(commonFragment, transaction);
        transaction.commitAllowingStateLoss();
    }

    /**
     * 展示卡显Fragment
     */
    public void showCardShowFragment() {
        FragmentTransaction transaction = recordManager.getSupportFragmentManager().beginTransaction();
        if (cardShowFragment != null) {
            cardShowFragment.initEvent();
            transaction.show(cardShowFragment);
        } else {
            cardShowFragment = new CardShowFragment(recordManager);
            transaction.add(R.id.record_fragment_container_root, cardShowFragment);
        }
        hideAllFragment(cardShowFragment, transaction);
        transaction.commitAllowingStateLoss();
    }

    /**
     * 展示状态
     *
     * @param isAi 是否是智能录像
     */
    public void showStateFragment(boolean isAi) {
        FragmentTransaction transaction = recordManager.getSupportFragmentManager().beginTransaction();
        // isAi reaches the fragment through initEvent on reuse, or through the constructor on
        // first creation, so every call passes the current mode.
        if (stateFragment != null) {
            stateFragment.initEvent(isAi);
            transaction.show(stateFragment);
        } else {
            stateFragment = new StateFragment(recordManager, isAi);
            transaction.add(R.id.record_fragment_container_root, stateFragment);
        }
        hideAllFragment(stateFragment, transaction);
        transaction.commitAllowingStateLoss();
    }

    /**
     * 人脸开始比对
     * 部分页面隐藏所有控件
     */
    public void startFacePairAndHideView() {
        // Only hides views inside the face pairing fragment; no transaction is made, so the
        // fragment itself stays shown.
        if (facePairFragment != null) {
            this.facePairFragment.hideAllViews();
        }
    }

    /**
     * 展示文件显示Fragment
     */
    public void showFileShowFragment() {
        FragmentTransaction transaction = recordManager.getSupportFragmentManager().beginTransaction();
        if (fileShowFragment != null) {
            fileShowFragment.initEvent();
            transaction.show(fileShowFragment);
        } else {
            fileShowFragment = new FileShowFragment(recordManager);
            transaction.add(R.id.record_fragment_container_root, fileShowFragment);
        }
        hideAllFragment(fileShowFragment, transaction);
        transaction.commitAllowingStateLoss();
    }

    /**
     * 签字确认页面
     */
    public void showSignConfirmFragment() {
        FragmentTransaction transaction = recordManager.getSupportFragmentManager().beginTransaction();
        if (signConfirmFragment != null) {
            signConfirmFragment.initEvent();
            transaction.show(signConfirmFragment);
        } else {
            signConfirmFragment = new SignConfirmFragment(recordManager);
            transaction.add(R.id.record_fragment_container_root, signConfirmFragment);
        }
        hideAllFragment(signConfirmFragment, transaction);
        transaction.commitAllowingStateLoss();
    }

    /**
     * 显示问询
     */
    public void showAskFragment() {
        FragmentTransaction transaction = recordManager.getSupportFragmentManager().beginTransaction();
        if (askFragment != null) {
            askFragment.initEvent();
            transaction.show(askFragment);
        } else {
            askFragment = new AskFragment(recordManager);
            transaction.add(R.id.record_fragment_container_root, askFragment);
        }
        hideAllFragment(askFragment, transaction);
        transaction.commitAllowingStateLoss();
    }

    /**
     * 重新适配界面
     */
    public void refreshSignatureShowH5() {
        if (h5PreLoadFragment != null) {
            this.h5PreLoadFragment.refreshSignatureShowH5();
        }
    }

    /**
     * 隐藏所有页面
     */
    public void hideAllFragment() {
        // Hides every created fragment with no exclusion, leaving the container blank.
        FragmentTransaction transaction = recordManager.getSupportFragmentManager().beginTransaction();
        if (askFragment != null) {
            transaction.hide(askFragment);
        }
        if (cardShowFragment != null) {
            transaction.hide(cardShowFragment);
        }
        if (commonFragment != null) {
            transaction.hide(commonFragment);
        }
        if (facePairFragment != null) {
            // Unlike the private hideAllFragment, this also calls hideAllViews on the face pairing
            // fragment before hiding it.
            facePairFragment.hideAllViews();
            transaction.hide(facePairFragment);
        }
        if (fileShowFragment != null) {
            transaction.hide(fileShowFragment);
        }
        if (signConfirmFragment != null) {
            transaction.hide(signConfirmFragment);
        }
        if (stateFragment != null) {
            transaction.hide(stateFragment);
        }
        if (h5PreLoadFragment != null) {
            transaction.hide(h5PreLoadFragment);
        }
        // A single commit covers all the hides; it does nothing visible when no fragment has been
        // created yet.
        transaction.commitAllowingStateLoss();
    }

    /////////////////////////////-------fragment中的方法

    /**
     * 交给H5预加载页面处理，页面不存在时返回false
     */
    public boolean afterRemoteReadH5(Consumer<Boolean> consumer) {
        // The return value reports only whether a preload fragment existed to receive the
        // consumer; the Boolean the consumer sees comes from the fragment.
        if (h5PreLoadFragment != null) {
            h5PreLoadFragment.afterRemoteReadH5(consumer);
            return true;
        }
        return false;
    }

    /**
     * 问询阶段显示回放按钮
     */
    public void showAskReplayBtn() {
        // The replay button calls are ignored until the ask fragment has been created by
        // showAskFragment.
        if (askFragment != null) {
            askFragment.showAskReplayBtn();
        }
    }

    /**
     * 问询阶段隐藏回放按钮
     */
    public void hideAskReplayBtn() {
        if (askFragment != null) {
            askFragment.hideAskReplayBtn();
        }
    }

    /**
     * @return 获取当前问询的状态
     */
    public boolean isAskSoundPlaying() {
        // Short-circuits to false when no ask fragment exists, so callers need no null check.
        return askFragment != null && askFragment.isAskSoundPlaying();
    }

    /**
     * 隐藏营业执照
     */
    public void hideLicense() {
        // Ignored while no card display fragment exists.
        if (cardShowFragment != null) {
            cardShowFragment.hideLicense();
        }
    }

    /**
     * 弹出的卡证是否可用
     */
    public boolean isPopImageReady() {
        // Reports false before the card display fragment exists, the same answer as an image that
        // is not ready.
        if (cardShowFragment != null) {
            return cardShowFragment.isPopImageReady();
        }
        return false;
    }

    /**
     * 显示问询框
     */
    public void showAskHint() {
        // Like the other forwarding methods, this is a no-op until showAskFragment has run once.
        if (askFragment != null) {
            askFragment.showAskHint();
        }
    }

    public void release() {

    }
}

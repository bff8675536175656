/*
 * Maps Android layout resource ids and layout tag strings to binding classes for 66 layouts, and
 * builds the binding object for an inflated view. INTERNAL_LAYOUT_ID_LOOKUP first turns a resource
 * id into a dense internal id from 1 to 66. getDataBinder then checks the root view's tag and
 * routes that id to one of two switch methods, each of which builds the matching BindingImpl only
 * when the tag equals the expected string. getLayoutId works in the reverse direction, from tag
 * string to resource id, through the nested InnerLayoutIdLookup table. All tables are static and
 * filled once, the methods here only read them, and the three lookups stay consistent only while
 * they list the same layouts.
 */
package com.telravio.privacy;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telravio.privacy.databinding.ActivityAboutBindingImpl;
import com.telravio.privacy.databinding.ActivityAccountManagerBindingImpl;
import com.telravio.privacy.databinding.ActivityAppIconSettingBindingImpl;
import com.telravio.privacy.databinding.ActivityApplistBindingImpl;
import com.telravio.privacy.databinding.ActivityBeginnerTutorialBindingImpl;
import com.telravio.privacy.databinding.ActivityBindMobileBindingImpl;
import com.telravio.privacy.databinding.ActivityCalculatorBindingImpl;
import com.telravio.privacy.databinding.ActivityCheckMobileBindingImpl;
import com.telravio.privacy.databinding.ActivityFaqBindingImpl;
import com.telravio.privacy.databinding.ActivityFeedbackBindingImpl;
import com.telravio.privacy.databinding.ActivityLoginBindingImpl;
import com.telravio.privacy.databinding.ActivityMainBindingImpl;
import com.telravio.privacy.databinding.ActivityPermissionGuideNewBindingImpl;
import com.telravio.privacy.databinding.ActivityPersonBindingImpl;
import com.telravio.privacy.databinding.ActivityPhoneBackupBindingImpl;
import com.telravio.privacy.databinding.ActivityPreviewImageBindingImpl;
import com.telravio.privacy.databinding.ActivitySetBindingImpl;
import com.telravio.privacy.databinding.ActivitySetPasswordBindingImpl;
import com.telravio.privacy.databinding.ActivitySettingsPasswordBindingImpl;
import com.telravio.privacy.databinding.ActivitySettingsTipsPasswordBindingImpl;
import com.telravio.privacy.databinding.ActivitySmsLoginBindingImpl;
import com.telravio.privacy.databinding.ActivitySplashBindingImpl;
import com.telravio.privacy.databinding.ActivityVipBindingImpl;
import com.telravio.privacy.databinding.ActivityWebviewBindingImpl;
import com.telravio.privacy.databinding.DialogAgreementStrictModeBindingImpl;
import com.telravio.privacy.databinding.DialogAvatarBindingImpl;
import com.telravio.privacy.databinding.DialogChangeIconBindingImpl;
import com.telravio.privacy.databinding.DialogChangeIconSuccessBindingImpl;
import com.telravio.privacy.databinding.DialogCommonListBindingImpl;
import com.telravio.privacy.databinding.DialogCommonUpdateInfoBindingImpl;
import com.telravio.privacy.databinding.DialogDiscountExpiresBindingImpl;
import com.telravio.privacy.databinding.DialogHomeAddAppBindingImpl;
import com.telravio.privacy.databinding.DialogHomeBottomBindingImpl;
import com.telravio.privacy.databinding.DialogNicknameBindingImpl;
import com.telravio.privacy.databinding.DialogOpenVipBindingImpl;
import com.telravio.privacy.databinding.DialogPermissionCallShowBindingImpl;
import com.telravio.privacy.databinding.DialogPermissionTipsBindingImpl;
import com.telravio.privacy.databinding.DialogPermissionTopTipsBindingImpl;
import com.telravio.privacy.databinding.DialogRemoveAppBindingImpl;
import com.telravio.privacy.databinding.DialogSexBindingImpl;
import com.telravio.privacy.databinding.DialogToSetOpenBindingImpl;
import com.telravio.privacy.databinding.DialogUnlockBindingImpl;
import com.telravio.privacy.databinding.DialogUpdateAppNameBindingImpl;
import com.telravio.privacy.databinding.DialogVipBindingImpl;
import com.telravio.privacy.databinding.DialogYinsiConfirmBindingImpl;
import com.telravio.privacy.databinding.DialogYinsiNewBindingImpl;
import com.telravio.privacy.databinding.FlowItemLayoutBindingImpl;
import com.telravio.privacy.databinding.FragmentDemoBindingImpl;
import com.telravio.privacy.databinding.FragmentHomeBindingImpl;
import com.telravio.privacy.databinding.FragmentMineBindingImpl;
import com.telravio.privacy.databinding.FragmentPersonBindingImpl;
import com.telravio.privacy.databinding.FragmentPreviewImageBindingImpl;
import com.telravio.privacy.databinding.FragmentStepOneBindingImpl;
import com.telravio.privacy.databinding.FragmentStepThreeBindingImpl;
import com.telravio.privacy.databinding.FragmentStepTwoBindingImpl;
import com.telravio.privacy.databinding.IncludeSplashLayoutLoadingBindingImpl;
import com.telravio.privacy.databinding.IncludeTitleBarBindingImpl;
import com.telravio.privacy.databinding.ItemAgreementBindingImpl;
import com.telravio.privacy.databinding.ItemAppListBindingImpl;
import com.telravio.privacy.databinding.ItemChangeIconBindingImpl;
import com.telravio.privacy.databinding.ItemHomeBindingImpl;
import com.telravio.privacy.databinding.ItemPhoneBackupBindingImpl;
import com.telravio.privacy.databinding.ItemPhoneBackupTitleBindingImpl;
import com.telravio.privacy.databinding.ItemSettingsPwdBindingImpl;
import com.telravio.privacy.databinding.ItemVipBindingImpl;
import com.telravio.privacy.databinding.LayoutLoadingDialogBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Overrides the abstract methods of the data binding library's DataBinderMapper. An instance holds
 * no state of its own, because every lookup table is static and shared by all instances.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Internal ids start at 1, not 0, because getDataBinder treats 0 as "not registered".
   * SparseIntArray.get returns 0 for a missing key, so a real layout numbered 0 would be rejected
   * by the test internalId > 0.
   */
  private static final int LAYOUT_ACTIVITYABOUT = 1;

  private static final int LAYOUT_ACTIVITYACCOUNTMANAGER = 2;

  private static final int LAYOUT_ACTIVITYAPPICONSETTING = 3;

  private static final int LAYOUT_ACTIVITYAPPLIST = 4;

  private static final int LAYOUT_ACTIVITYBEGINNERTUTORIAL = 5;

  private static final int LAYOUT_ACTIVITYBINDMOBILE = 6;

  private static final int LAYOUT_ACTIVITYCALCULATOR = 7;

  private static final int LAYOUT_ACTIVITYCHECKMOBILE = 8;

  private static final int LAYOUT_ACTIVITYFAQ = 9;

  private static final int LAYOUT_ACTIVITYFEEDBACK = 10;

  private static final int LAYOUT_ACTIVITYLOGIN = 11;

  private static final int LAYOUT_ACTIVITYMAIN = 12;

  private static final int LAYOUT_ACTIVITYPERMISSIONGUIDENEW = 13;

  private static final int LAYOUT_ACTIVITYPERSON = 14;

  private static final int LAYOUT_ACTIVITYPHONEBACKUP = 15;

  private static final int LAYOUT_ACTIVITYPREVIEWIMAGE = 16;

  private static final int LAYOUT_ACTIVITYSET = 17;

  private static final int LAYOUT_ACTIVITYSETPASSWORD = 18;

  private static final int LAYOUT_ACTIVITYSETTINGSPASSWORD = 19;

  private static final int LAYOUT_ACTIVITYSETTINGSTIPSPASSWORD = 20;

  private static final int LAYOUT_ACTIVITYSMSLOGIN = 21;

  private static final int LAYOUT_ACTIVITYSPLASH = 22;

  private static final int LAYOUT_ACTIVITYVIP = 23;

  private static final int LAYOUT_ACTIVITYWEBVIEW = 24;

  /**
   * Ids run one after another with no gaps. The dialog layouts simply continue at 25, and only the
   * integer value matters for dispatch, not the kind of layout.
   */
  private static final int LAYOUT_DIALOGAGREEMENTSTRICTMODE = 25;

  private static final int LAYOUT_DIALOGAVATAR = 26;

  private static final int LAYOUT_DIALOGCHANGEICON = 27;

  private static final int LAYOUT_DIALOGCHANGEICONSUCCESS = 28;

  private static final int LAYOUT_DIALOGCOMMONLIST = 29;

  private static final int LAYOUT_DIALOGCOMMONUPDATEINFO = 30;

  private static final int LAYOUT_DIALOGDISCOUNTEXPIRES = 31;

  private static final int LAYOUT_DIALOGHOMEADDAPP = 32;

  private static final int LAYOUT_DIALOGHOMEBOTTOM = 33;

  private static final int LAYOUT_DIALOGNICKNAME = 34;

  private static final int LAYOUT_DIALOGOPENVIP = 35;

  private static final int LAYOUT_DIALOGPERMISSIONCALLSHOW = 36;

  private static final int LAYOUT_DIALOGPERMISSIONTIPS = 37;

  private static final int LAYOUT_DIALOGPERMISSIONTOPTIPS = 38;

  private static final int LAYOUT_DIALOGREMOVEAPP = 39;

  private static final int LAYOUT_DIALOGSEX = 40;

  private static final int LAYOUT_DIALOGTOSETOPEN = 41;

  private static final int LAYOUT_DIALOGUNLOCK = 42;

  private static final int LAYOUT_DIALOGUPDATEAPPNAME = 43;

  private static final int LAYOUT_DIALOGVIP = 44;

  private static final int LAYOUT_DIALOGYINSICONFIRM = 45;

  private static final int LAYOUT_DIALOGYINSINEW = 46;

  private static final int LAYOUT_FLOWITEMLAYOUT = 47;

  private static final int LAYOUT_FRAGMENTDEMO = 48;

  private static final int LAYOUT_FRAGMENTHOME = 49;

  /**
   * 50 is the highest id handled by internalGetViewDataBinding0, since (50 - 1) / 50 = 0. If
   * renumbering moves an id across this boundary, its case must move to the other switch method as
   * well, or getDataBinder returns null for it.
   */
  private static final int LAYOUT_FRAGMENTMINE = 50;

  /**
   * 51 is the first id routed to internalGetViewDataBinding1, since (51 - 1) / 50 = 1.
   */
  private static final int LAYOUT_FRAGMENTPERSON = 51;

  private static final int LAYOUT_FRAGMENTPREVIEWIMAGE = 52;

  private static final int LAYOUT_FRAGMENTSTEPONE = 53;

  private static final int LAYOUT_FRAGMENTSTEPTHREE = 54;

  private static final int LAYOUT_FRAGMENTSTEPTWO = 55;

  private static final int LAYOUT_INCLUDESPLASHLAYOUTLOADING = 56;

  private static final int LAYOUT_INCLUDETITLEBAR = 57;

  private static final int LAYOUT_ITEMAGREEMENT = 58;

  private static final int LAYOUT_ITEMAPPLIST = 59;

  private static final int LAYOUT_ITEMCHANGEICON = 60;

  private static final int LAYOUT_ITEMHOME = 61;

  private static final int LAYOUT_ITEMPHONEBACKUP = 62;

  private static final int LAYOUT_ITEMPHONEBACKUPTITLE = 63;

  private static final int LAYOUT_ITEMSETTINGSPWD = 64;

  private static final int LAYOUT_ITEMVIP = 65;

  /**
   * 66 is the highest id, and the static block and InnerLayoutIdLookup each make 66 put calls. (66
   * - 1) / 50 = 1 keeps it in the second switch method, while an id of 101 or more would give 2,
   * which getDataBinder has no case for.
   */
  private static final int LAYOUT_LAYOUTLOADINGDIALOG = 66;

  /**
   * Keyed by resource id and valued by internal id. The initial capacity of 66 equals the number
   * of entries put below, so the array holds them all without growing. A key missing from it reads
   * back as 0 through get(int).
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(66);

  static {
    // Each entry maps a resource id from com.telravio.expert.R to this mapper's own internal id.
    // The resource ids come from that R class even though this class lives in com.telravio.privacy,
    // so a layout must exist under that R to be registered. A layout added here also needs a case
    // in the matching switch method and an entry in InnerLayoutIdLookup. Without them, the layout
    // is found by id but never bound, or it cannot be found by tag.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telravio.expert.R.layout.activity_about, LAYOUT_ACTIVITYABOUT);
        // Each put pairs one resource id with its own internal constant. If two layouts ever
        // resolved to the same resource id, the later put would overwrite the earlier one, and
        // only the later layout could be bound.
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.telravio.expert.R.layout.activity_account_manager, LAYOUT_ACTIVITYACCOUNTMANAGER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.telravio.expert.R.layout.activity_app_icon_setting, LAYOUT_ACTIVITYAPPICONSETTING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.telravio.expert.R.layout.activity_applist, LAYOUT_ACTIVITYAPPLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.telravio.expert.R.layout.activity_beginner_tutorial, LAYOUT_ACTIVITYBEGINNERTUTORIAL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.telravio.expert.R.layout.activity_bind_mobile, LAYOUT_ACTIVITYBINDMOBILE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.telravio.expert.R.layout.activity_calculator, LAYOUT_ACTIVITYCALCULATOR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.telravio.expert.R.layout.activity_check_mobile, LAYOUT_ACTIVITYCHECKMOBILE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.telravio.expert.R.layout.activity_faq, LAYOUT_ACTIVITYFAQ);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.telravio.expert.R.layout.activity_feedback, LAYOUT_ACTIVITYFEEDBACK);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.telravio.expert.R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.telravio.expert.R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.telravio.expert.R.layout.activity_permission_guide_new, LAYOUT_ACTIVITYPERMISSIONGUIDENEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.telravio.expert.R.layout.activity_person, LAYOUT_ACTIVITYPERSON);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.telravio.expert.R.layout.activity_phone_backup, LAYOUT_ACTIVITYPHONEBACKUP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.telravio.expert.R.layout.activity_preview_image, LAYOUT_ACTIVITYPREVIEWIMAGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.telravio.expert.R.layout.activity_set, LAYOUT_ACTIVITYSET);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.telravio.expert.R.layout.activity_set_password, LAYOUT_ACTIVITYSETPASSWORD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.telravio.expert.R.layout.activity_settings_password, LAYOUT_ACTIVITYSETTINGSPASSWORD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.telravio.expert.R.layout.activity_settings_tips_password, LAYOUT_ACTIVITYSETTINGSTIPSPASSWORD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.telravio.expert.R.layout.activity_sms_login, LAYOUT_ACTIVITYSMSLOGIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.telravio.expert.R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.telravio.expert.R.layout.activity_vip, LAYOUT_ACTIVITYVIP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.telravio.expert.R.layout.activity_webview, LAYOUT_ACTIVITYWEBVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.telravio.expert.R.layout.dialog_agreement_strict_mode, LAYOUT_DIALOGAGREEMENTSTRICTMODE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.telravio.expert.R.layout.dialog_avatar, LAYOUT_DIALOGAVATAR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.telravio.expert.R.layout.dialog_change_icon, LAYOUT_DIALOGCHANGEICON);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.telravio.expert.R.layout.dialog_change_icon_success, LAYOUT_DIALOGCHANGEICONSUCCESS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.telravio.expert.R.layout.dialog_common_list, LAYOUT_DIALOGCOMMONLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.telravio.expert.R.layout.dialog_common_update_info, LAYOUT_DIALOGCOMMONUPDATEINFO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.telravio.expert.R.layout.dialog_discount_expires, LAYOUT_DIALOGDISCOUNTEXPIRES);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.telravio.expert.R.layout.dialog_home_add_app, LAYOUT_DIALOGHOMEADDAPP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.telravio.expert.R.layout.dialog_home_bottom, LAYOUT_DIALOGHOMEBOTTOM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.telravio.expert.R.layout.dialog_nickname, LAYOUT_DIALOGNICKNAME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.telravio.expert.R.layout.dialog_open_vip, LAYOUT_DIALOGOPENVIP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.telravio.expert.R.layout.dialog_permission_call_show, LAYOUT_DIALOGPERMISSIONCALLSHOW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.telravio.expert.R.layout.dialog_permission_tips, LAYOUT_DIALOGPERMISSIONTIPS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.telravio.expert.R.layout.dialog_permission_top_tips, LAYOUT_DIALOGPERMISSIONTOPTIPS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.telravio.expert.R.layout.dialog_remove_app, LAYOUT_DIALOGREMOVEAPP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.telravio.expert.R.layout.dialog_sex, LAYOUT_DIALOGSEX);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.telravio.expert.R.layout.dialog_to_set_open, LAYOUT_DIALOGTOSETOPEN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.telravio.expert.R.layout.dialog_unlock, LAYOUT_DIALOGUNLOCK);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.telravio.expert.R.layout.dialog_update_app_name, LAYOUT_DIALOGUPDATEAPPNAME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.telravio.expert.R.layout.dialog_vip, LAYOUT_DIALOGVIP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.telravio.expert.R.layout.dialog_yinsi_confirm, LAYOUT_DIALOGYINSICONFIRM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.telravio.expert.R.layout.dialog_yinsi_new, LAYOUT_DIALOGYINSINEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.telravio.expert.R.layout.flow_item_layout, LAYOUT_FLOWITEMLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.telravio.expert.R.layout.fragment_demo, LAYOUT_FRAGMENTDEMO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.telravio.expert.R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.telravio.expert.R.layout.fragment_mine, LAYOUT_FRAGMENTMINE);
        // fragment_person is the first entry whose internal id exceeds 50. The table itself is a
        // single map; the split into blocks of 50 happens only at dispatch in getDataBinder, which
        // sends this entry to internalGetViewDataBinding1.
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.telravio.expert.R.layout.fragment_person, LAYOUT_FRAGMENTPERSON);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.telravio.expert.R.layout.fragment_preview_image, LAYOUT_FRAGMENTPREVIEWIMAGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.telravio.expert.R.layout.fragment_step_one, LAYOUT_FRAGMENTSTEPONE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.telravio.expert.R.layout.fragment_step_three, LAYOUT_FRAGMENTSTEPTHREE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.telravio.expert.R.layout.fragment_step_two, LAYOUT_FRAGMENTSTEPTWO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.telravio.expert.R.layout.include_splash_layout_loading, LAYOUT_INCLUDESPLASHLAYOUTLOADING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.telravio.expert.R.layout.include_title_bar, LAYOUT_INCLUDETITLEBAR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.telravio.expert.R.layout.item_agreement, LAYOUT_ITEMAGREEMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.telravio.expert.R.layout.item_app_list, LAYOUT_ITEMAPPLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.telravio.expert.R.layout.item_change_icon, LAYOUT_ITEMCHANGEICON);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.telravio.expert.R.layout.item_home, LAYOUT_ITEMHOME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.telravio.expert.R.layout.item_phone_backup, LAYOUT_ITEMPHONEBACKUP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.telravio.expert.R.layout.item_phone_backup_title, LAYOUT_ITEMPHONEBACKUPTITLE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.telravio.expert.R.layout.item_settings_pwd, LAYOUT_ITEMSETTINGSPWD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.telravio.expert.R.layout.item_vip, LAYOUT_ITEMVIP);
        // Last entry. After this block the array holds 66 keys, one for each constant from 1 to
        // 66.
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.telravio.expert.R.layout.layout_loading_dialog, LAYOUT_LAYOUTLOADINGDIALOG);
      }

  /**
   * Builds the binding for internal ids 1 to 50. Each case accepts exactly one tag string, of the
   * form layout/<layout name>_0, and passes the component and root view to that layout's binding
   * constructor. For a valid id with a non-matching tag it throws IllegalArgumentException rather
   * than returning null, so the mismatch surfaces at this call.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // The caller only passes ids between 1 and 50 here. Case labels are compile-time constants, so
    // each must have a distinct value, and their order inside the switch has no effect.
    switch(internalId) {
      case  LAYOUT_ACTIVITYABOUT: {
        // equals is called on the literal, so a tag of any other type, such as an Integer, simply
        // compares false. It then falls through to the exception below instead of raising a
        // ClassCastException.
        if ("layout/activity_about_0".equals(tag)) {
          return new ActivityAboutBindingImpl(component, view);
        }
        // String concatenation appends the tag through its toString. The tag is never null here,
        // because getDataBinder rejects a null tag before calling this method.
        throw new IllegalArgumentException("The tag for activity_about is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYACCOUNTMANAGER: {
        if ("layout/activity_account_manager_0".equals(tag)) {
          return new ActivityAccountManagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_account_manager is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYAPPICONSETTING: {
        if ("layout/activity_app_icon_setting_0".equals(tag)) {
          return new ActivityAppIconSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_app_icon_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYAPPLIST: {
        if ("layout/activity_applist_0".equals(tag)) {
          return new ActivityApplistBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_applist is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBEGINNERTUTORIAL: {
        if ("layout/activity_beginner_tutorial_0".equals(tag)) {
          return new ActivityBeginnerTutorialBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_beginner_tutorial is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBINDMOBILE: {
        if ("layout/activity_bind_mobile_0".equals(tag)) {
          return new ActivityBindMobileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_bind_mobile is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCALCULATOR: {
        if ("layout/activity_calculator_0".equals(tag)) {
          return new ActivityCalculatorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_calculator is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCHECKMOBILE: {
        if ("layout/activity_check_mobile_0".equals(tag)) {
          return new ActivityCheckMobileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_check_mobile is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFAQ: {
        if ("layout/activity_faq_0".equals(tag)) {
          return new ActivityFaqBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_faq is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFEEDBACK: {
        if ("layout/activity_feedback_0".equals(tag)) {
          return new ActivityFeedbackBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_feedback is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLOGIN: {
        if ("layout/activity_login_0".equals(tag)) {
          return new ActivityLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMAIN: {
        if ("layout/activity_main_0".equals(tag)) {
          return new ActivityMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPERMISSIONGUIDENEW: {
        if ("layout/activity_permission_guide_new_0".equals(tag)) {
          return new ActivityPermissionGuideNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_permission_guide_new is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPERSON: {
        if ("layout/activity_person_0".equals(tag)) {
          return new ActivityPersonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_person is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPHONEBACKUP: {
        if ("layout/activity_phone_backup_0".equals(tag)) {
          return new ActivityPhoneBackupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_phone_backup is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPREVIEWIMAGE: {
        if ("layout/activity_preview_image_0".equals(tag)) {
          return new ActivityPreviewImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_preview_image is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSET: {
        if ("layout/activity_set_0".equals(tag)) {
          return new ActivitySetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_set is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSETPASSWORD: {
        if ("layout/activity_set_password_0".equals(tag)) {
          return new ActivitySetPasswordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_set_password is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSETTINGSPASSWORD: {
        if ("layout/activity_settings_password_0".equals(tag)) {
          return new ActivitySettingsPasswordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_settings_password is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSETTINGSTIPSPASSWORD: {
        if ("layout/activity_settings_tips_password_0".equals(tag)) {
          return new ActivitySettingsTipsPasswordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_settings_tips_password is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSMSLOGIN: {
        if ("layout/activity_sms_login_0".equals(tag)) {
          return new ActivitySmsLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_sms_login is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSPLASH: {
        if ("layout/activity_splash_0".equals(tag)) {
          return new ActivitySplashBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVIP: {
        if ("layout/activity_vip_0".equals(tag)) {
          return new ActivityVipBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_vip is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWEBVIEW: {
        if ("layout/activity_webview_0".equals(tag)) {
          return new ActivityWebviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_webview is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGAGREEMENTSTRICTMODE: {
        // The match is exact, so the suffix and letter case matter. A root tagged
        // layout/dialog_agreement_strict_mode without the _0, or with different capitalisation,
        // throws here.
        if ("layout/dialog_agreement_strict_mode_0".equals(tag)) {
          return new DialogAgreementStrictModeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_agreement_strict_mode is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGAVATAR: {
        if ("layout/dialog_avatar_0".equals(tag)) {
          return new DialogAvatarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_avatar is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGCHANGEICON: {
        if ("layout/dialog_change_icon_0".equals(tag)) {
          return new DialogChangeIconBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_change_icon is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGCHANGEICONSUCCESS: {
        if ("layout/dialog_change_icon_success_0".equals(tag)) {
          return new DialogChangeIconSuccessBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_change_icon_success is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGCOMMONLIST: {
        if ("layout/dialog_common_list_0".equals(tag)) {
          return new DialogCommonListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_common_list is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGCOMMONUPDATEINFO: {
        if ("layout/dialog_common_update_info_0".equals(tag)) {
          return new DialogCommonUpdateInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_common_update_info is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGDISCOUNTEXPIRES: {
        if ("layout/dialog_discount_expires_0".equals(tag)) {
          return new DialogDiscountExpiresBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_discount_expires is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGHOMEADDAPP: {
        if ("layout/dialog_home_add_app_0".equals(tag)) {
          return new DialogHomeAddAppBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_home_add_app is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGHOMEBOTTOM: {
        if ("layout/dialog_home_bottom_0".equals(tag)) {
          return new DialogHomeBottomBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_home_bottom is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGNICKNAME: {
        if ("layout/dialog_nickname_0".equals(tag)) {
          return new DialogNicknameBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_nickname is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGOPENVIP: {
        if ("layout/dialog_open_vip_0".equals(tag)) {
          return new DialogOpenVipBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_open_vip is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGPERMISSIONCALLSHOW: {
        if ("layout/dialog_permission_call_show_0".equals(tag)) {
          return new DialogPermissionCallShowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_permission_call_show is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGPERMISSIONTIPS: {
        if ("layout/dialog_permission_tips_0".equals(tag)) {
          return new DialogPermissionTipsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_permission_tips is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGPERMISSIONTOPTIPS: {
        if ("layout/dialog_permission_top_tips_0".equals(tag)) {
          return new DialogPermissionTopTipsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_permission_top_tips is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGREMOVEAPP: {
        if ("layout/dialog_remove_app_0".equals(tag)) {
          return new DialogRemoveAppBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_remove_app is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSEX: {
        if ("layout/dialog_sex_0".equals(tag)) {
          return new DialogSexBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_sex is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGTOSETOPEN: {
        if ("layout/dialog_to_set_open_0".equals(tag)) {
          return new DialogToSetOpenBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_to_set_open is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGUNLOCK: {
        if ("layout/dialog_unlock_0".equals(tag)) {
          return new DialogUnlockBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_unlock is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGUPDATEAPPNAME: {
        if ("layout/dialog_update_app_name_0".equals(tag)) {
          return new DialogUpdateAppNameBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_update_app_name is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGVIP: {
        if ("layout/dialog_vip_0".equals(tag)) {
          return new DialogVipBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_vip is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGYINSICONFIRM: {
        if ("layout/dialog_yinsi_confirm_0".equals(tag)) {
          return new DialogYinsiConfirmBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_yinsi_confirm is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGYINSINEW: {
        if ("layout/dialog_yinsi_new_0".equals(tag)) {
          return new DialogYinsiNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_yinsi_new is invalid. Received: " + tag);
      }
      case  LAYOUT_FLOWITEMLAYOUT: {
        if ("layout/flow_item_layout_0".equals(tag)) {
          return new FlowItemLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for flow_item_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDEMO: {
        if ("layout/fragment_demo_0".equals(tag)) {
          return new FragmentDemoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_demo is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHOME: {
        if ("layout/fragment_home_0".equals(tag)) {
          return new FragmentHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
      }
      // Last case of this method, id 50. A case with an id above 50 placed in this switch would
      // never be reached, because getDataBinder routes such ids to internalGetViewDataBinding1.
      case  LAYOUT_FRAGMENTMINE: {
        if ("layout/fragment_mine_0".equals(tag)) {
          return new FragmentMineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
      }
    }
    // Reached only for an internalId with no case above. Every id from 1 to 50 has a case, so a
    // call from getDataBinder never gets null from here; it gets either a binding or an exception.
    return null;
  }

  /**
   * Works the same way as internalGetViewDataBinding0, for internal ids 51 to 66. Example:
   * fragment_step_two has internal id 55, so getDataBinder computes (55 - 1) / 50 = 1 and calls
   * this method. It returns a FragmentStepTwoBindingImpl when the root view's tag is
   * layout/fragment_step_two_0.
   */
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component,
      View view, int internalId, Object tag) {
    switch(internalId) {
      case  LAYOUT_FRAGMENTPERSON: {
        if ("layout/fragment_person_0".equals(tag)) {
          return new FragmentPersonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_person is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPREVIEWIMAGE: {
        if ("layout/fragment_preview_image_0".equals(tag)) {
          return new FragmentPreviewImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_preview_image is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSTEPONE: {
        if ("layout/fragment_step_one_0".equals(tag)) {
          return new FragmentStepOneBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_step_one is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSTEPTHREE: {
        if ("layout/fragment_step_three_0".equals(tag)) {
          return new FragmentStepThreeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_step_three is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSTEPTWO: {
        if ("layout/fragment_step_two_0".equals(tag)) {
          return new FragmentStepTwoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_step_two is invalid. Received: " + tag);
      }
      case  LAYOUT_INCLUDESPLASHLAYOUTLOADING: {
        // The include layouts are bound exactly like full screens. The view passed in must carry
        // this tag, and nothing about how the layout is included is checked here.
        if ("layout/include_splash_layout_loading_0".equals(tag)) {
          return new IncludeSplashLayoutLoadingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_splash_layout_loading is invalid. Received: " + tag);
      }
      case  LAYOUT_INCLUDETITLEBAR: {
        if ("layout/include_title_bar_0".equals(tag)) {
          return new IncludeTitleBarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_title_bar is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMAGREEMENT: {
        if ("layout/item_agreement_0".equals(tag)) {
          return new ItemAgreementBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_agreement is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMAPPLIST: {
        if ("layout/item_app_list_0".equals(tag)) {
          return new ItemAppListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_app_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCHANGEICON: {
        if ("layout/item_change_icon_0".equals(tag)) {
          return new ItemChangeIconBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_change_icon is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHOME: {
        if ("layout/item_home_0".equals(tag)) {
          return new ItemHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_home is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPHONEBACKUP: {
        if ("layout/item_phone_backup_0".equals(tag)) {
          return new ItemPhoneBackupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_phone_backup is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPHONEBACKUPTITLE: {
        if ("layout/item_phone_backup_title_0".equals(tag)) {
          return new ItemPhoneBackupTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_phone_backup_title is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSETTINGSPWD: {
        if ("layout/item_settings_pwd_0".equals(tag)) {
          return new ItemSettingsPwdBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_settings_pwd is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMVIP: {
        if ("layout/item_vip_0".equals(tag)) {
          return new ItemVipBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_vip is invalid. Received: " + tag);
      }
      // Id 66, the last registered layout. Any new layout numbered 67 to 100 would also belong in
      // this method, by the same (id - 1) / 50 rule.
      case  LAYOUT_LAYOUTLOADINGDIALOG: {
        if ("layout/layout_loading_dialog_0".equals(tag)) {
          return new LayoutLoadingDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_loading_dialog is invalid. Received: " + tag);
      }
    }
    // As in the first method, each id from 51 to 66 has a case, so this null is returned only for
    // an id outside that range.
    return null;
  }

  /**
   * Entry point for a single root view. It resolves the resource id to an internal id, requires a
   * tag on the view, and hands both to the switch method for that id's block of 50. It returns
   * null for layouts this mapper does not register, throws RuntimeException when the view has no
   * tag, and throws IllegalArgumentException when the tag does not match the layout.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layoutId that was never put reads back as 0, the default of SparseIntArray.get(int), and
    // the next test treats 0 as unknown.
    int internalId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(internalId > 0) {
      // The tag is read only after the id is known to be registered, so views of unknown layouts
      // never need a tag. view itself must be non-null, or getTag throws NullPointerException.
      Object tag = view.getTag();
      // A missing tag raises a plain RuntimeException, while a wrong tag later raises
      // IllegalArgumentException, a subclass of it. A caller catching RuntimeException therefore
      // receives both failures.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Integer division picks the switch method by block of 50: id 12 gives (12 - 1) / 50 = 0, id
      // 50 gives 49 / 50 = 0, id 51 gives 50 / 50 = 1, and id 66 gives 65 / 50 = 1. Subtracting 1
      // first keeps id 50 in block 0. Without it, 50 / 50 = 1 would send fragment_mine to the
      // second method, which has no case for it and returns null.
      switch((internalId - 1) / 50) {
        case 0: {
          return internalGetViewDataBinding0(component, view, internalId, tag);
        }
        case 1: {
          return internalGetViewDataBinding1(component, view, internalId, tag);
        }
      }
    }
    // Returned when layoutId is not registered, or when the block number has no case, which cannot
    // happen for ids 1 to 66.
    return null;
  }

  /**
   * Array form of getDataBinder, for a layout whose root yields several views. It returns null for
   * a null or empty array. It throws RuntimeException when the layout is registered and the first
   * view has no tag, and otherwise returns null, so no layout registered here gets a binding
   * through this path.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checked first so that reading views[0] below cannot fail on the array itself, either through
    // a null array or through an empty one.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-view form. An unknown layoutId gives 0 and skips the tag check
    // entirely.
    int internalId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(internalId > 0) {
      // Only the first view's tag is inspected, and the other elements are never read. A null
      // first element would make getTag throw NullPointerException.
      Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a tag string to a resource id, through InnerLayoutIdLookup rather than the
   * sparse table. It returns 0 for a null tag or an unknown key, so 0 means unknown here just as
   * in INTERNAL_LAYOUT_ID_LOOKUP. Example: layout/item_home_0 returns the resource id of
   * item_home, while plain item_home, without the prefix and suffix, returns 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // HashMap.get would also accept null and return null, leading to the same 0. Returning early
    // skips the map access altogether.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup.sKeys runs that nested class's static block. The 66
    // entries are therefore built on the first call that reaches this line, not when the outer
    // class is loaded.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null test guards the unboxing. Assigning a null Integer directly to the int return type
    // would throw NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Translates a binding variable id to its name through InnerBrLookup. Only id 0 has an entry;
   * any other id returns null, because SparseArray.get returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists three further mapper instances, one from the androidx base adapters package and two from
   * library packages, for the data binding library to use together with this one. Every call
   * creates a new list and new mapper instances, and the initial capacity of 3 matches the number
   * of add calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.cstools.ali.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the id-to-name table for convertBrIdToString. As a nested static class it is initialized
   * on first use rather than together with the outer class, and its capacity of 1 matches its
   * single entry.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // The only entry, so convertBrIdToString returns _all for id 0 and null for every other id.
      sKeys.put(0, "_all");
    }
  }

  /**
   * Tag-to-resource-id table read by getLayoutId, the inverse direction of
   * INTERNAL_LAYOUT_ID_LOOKUP. Its keys are the same strings the switch methods compare against,
   * so any tag accepted by a case also resolves here. HashMap rounds a capacity of 66 up to 128
   * slots, which with the 0.75 load factor gives a resize threshold of 96, so all 66 entries fit
   * without a resize.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(66);

    static {
      // Each key wraps a layout name as layout/<name>_0, and each value is the same resource id
      // used as a key in the sparse table. A key put twice would keep only its last value.
      sKeys.put("layout/activity_about_0", com.telravio.expert.R.layout.activity_about);
      sKeys.put("layout/activity_account_manager_0", com.telravio.expert.R.layout.activity_account_manager);
      sKeys.put("layout/activity_app_icon_setting_0", com.telravio.expert.R.layout.activity_app_icon_setting);
      sKeys.put("layout/activity_applist_0", com.telravio.expert.R.layout.activity_applist);
      sKeys.put("layout/activity_beginner_tutorial_0", com.telravio.expert.R.layout.activity_beginner_tutorial);
      sKeys.put("layout/activity_bind_mobile_0", com.telravio.expert.R.layout.activity_bind_mobile);
      sKeys.put("layout/activity_calculator_0", com.telravio.expert.R.layout.activity_calculator);
      sKeys.put("layout/activity_check_mobile_0", com.telravio.expert.R.layout.activity_check_mobile);
      sKeys.put("layout/activity_faq_0", com.telravio.expert.R.layout.activity_faq);
      sKeys.put("layout/activity_feedback_0", com.telravio.expert.R.layout.activity_feedback);
      sKeys.put("layout/activity_login_0", com.telravio.expert.R.layout.activity_login);
      sKeys.put("layout/activity_main_0", com.telravio.expert.R.layout.activity_main);
      sKeys.put("layout/activity_permission_guide_new_0", com.telravio.expert.R.layout.activity_permission_guide_new);
      sKeys.put("layout/activity_person_0", com.telravio.expert.R.layout.activity_person);
      sKeys.put("layout/activity_phone_backup_0", com.telravio.expert.R.layout.activity_phone_backup);
      sKeys.put("layout/activity_preview_image_0", com.telravio.expert.R.layout.activity_preview_image);
      sKeys.put("layout/activity_set_0", com.telravio.expert.R.layout.activity_set);
      sKeys.put("layout/activity_set_password_0", com.telravio.expert.R.layout.activity_set_password);
      sKeys.put("layout/activity_settings_password_0", com.telravio.expert.R.layout.activity_settings_password);
      sKeys.put("layout/activity_settings_tips_password_0", com.telravio.expert.R.layout.activity_settings_tips_password);
      sKeys.put("layout/activity_sms_login_0", com.telravio.expert.R.layout.activity_sms_login);
      sKeys.put("layout/activity_splash_0", com.telravio.expert.R.layout.activity_splash);
      sKeys.put("layout/activity_vip_0", com.telravio.expert.R.layout.activity_vip);
      sKeys.put("layout/activity_webview_0", com.telravio.expert.R.layout.activity_webview);
      sKeys.put("layout/dialog_agreement_strict_mode_0", com.telravio.expert.R.layout.dialog_agreement_strict_mode);
      sKeys.put("layout/dialog_avatar_0", com.telravio.expert.R.layout.dialog_avatar);
      sKeys.put("layout/dialog_change_icon_0", com.telravio.expert.R.layout.dialog_change_icon);
      sKeys.put("layout/dialog_change_icon_success_0", com.telravio.expert.R.layout.dialog_change_icon_success);
      sKeys.put("layout/dialog_common_list_0", com.telravio.expert.R.layout.dialog_common_list);
      sKeys.put("layout/dialog_common_update_info_0", com.telravio.expert.R.layout.dialog_common_update_info);
      sKeys.put("layout/dialog_discount_expires_0", com.telravio.expert.R.layout.dialog_discount_expires);
      sKeys.put("layout/dialog_home_add_app_0", com.telravio.expert.R.layout.dialog_home_add_app);
      sKeys.put("layout/dialog_home_bottom_0", com.telravio.expert.R.layout.dialog_home_bottom);
      sKeys.put("layout/dialog_nickname_0", com.telravio.expert.R.layout.dialog_nickname);
      sKeys.put("layout/dialog_open_vip_0", com.telravio.expert.R.layout.dialog_open_vip);
      sKeys.put("layout/dialog_permission_call_show_0", com.telravio.expert.R.layout.dialog_permission_call_show);
      sKeys.put("layout/dialog_permission_tips_0", com.telravio.expert.R.layout.dialog_permission_tips);
      sKeys.put("layout/dialog_permission_top_tips_0", com.telravio.expert.R.layout.dialog_permission_top_tips);
      sKeys.put("layout/dialog_remove_app_0", com.telravio.expert.R.layout.dialog_remove_app);
      sKeys.put("layout/dialog_sex_0", com.telravio.expert.R.layout.dialog_sex);
      sKeys.put("layout/dialog_to_set_open_0", com.telravio.expert.R.layout.dialog_to_set_open);
      sKeys.put("layout/dialog_unlock_0", com.telravio.expert.R.layout.dialog_unlock);
      sKeys.put("layout/dialog_update_app_name_0", com.telravio.expert.R.layout.dialog_update_app_name);
      sKeys.put("layout/dialog_vip_0", com.telravio.expert.R.layout.dialog_vip);
      sKeys.put("layout/dialog_yinsi_confirm_0", com.telravio.expert.R.layout.dialog_yinsi_confirm);
      sKeys.put("layout/dialog_yinsi_new_0", com.telravio.expert.R.layout.dialog_yinsi_new);
      sKeys.put("layout/flow_item_layout_0", com.telravio.expert.R.layout.flow_item_layout);
      sKeys.put("layout/fragment_demo_0", com.telravio.expert.R.layout.fragment_demo);
      sKeys.put("layout/fragment_home_0", com.telravio.expert.R.layout.fragment_home);
      sKeys.put("layout/fragment_mine_0", com.telravio.expert.R.layout.fragment_mine);
      // fragment_person sits next to fragment_mine here with no break. This map has no notion of
      // the two dispatch blocks, since getLayoutId never consults internal ids.
      sKeys.put("layout/fragment_person_0", com.telravio.expert.R.layout.fragment_person);
      sKeys.put("layout/fragment_preview_image_0", com.telravio.expert.R.layout.fragment_preview_image);
      sKeys.put("layout/fragment_step_one_0", com.telravio.expert.R.layout.fragment_step_one);
      sKeys.put("layout/fragment_step_three_0", com.telravio.expert.R.layout.fragment_step_three);
      sKeys.put("layout/fragment_step_two_0", com.telravio.expert.R.layout.fragment_step_two);
      sKeys.put("layout/include_splash_layout_loading_0", com.telravio.expert.R.layout.include_splash_layout_loading);
      sKeys.put("layout/include_title_bar_0", com.telravio.expert.R.layout.include_title_bar);
      sKeys.put("layout/item_agreement_0", com.telravio.expert.R.layout.item_agreement);
      sKeys.put("layout/item_app_list_0", com.telravio.expert.R.layout.item_app_list);
      sKeys.put("layout/item_change_icon_0", com.telravio.expert.R.layout.item_change_icon);
      sKeys.put("layout/item_home_0", com.telravio.expert.R.layout.item_home);
      sKeys.put("layout/item_phone_backup_0", com.telravio.expert.R.layout.item_phone_backup);
      sKeys.put("layout/item_phone_backup_title_0", com.telravio.expert.R.layout.item_phone_backup_title);
      sKeys.put("layout/item_settings_pwd_0", com.telravio.expert.R.layout.item_settings_pwd);
      sKeys.put("layout/item_vip_0", com.telravio.expert.R.layout.item_vip);
      // Last entry. The map then holds 66 keys, one for each case across the two switch methods.
      sKeys.put("layout/layout_loading_dialog_0", com.telravio.expert.R.layout.layout_loading_dialog);
    }
  }
}

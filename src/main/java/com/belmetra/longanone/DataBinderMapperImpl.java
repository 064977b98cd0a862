/*
 * Maps this module's inflated layout resources to the data-binding classes that wrap them. A
 * static SparseIntArray turns each R.layout id into a dense local id from 1 to 75. getDataBinder
 * looks that id up and requires the root view to carry a tag. It then picks one of two switch
 * methods, split at 50 ids; each checks the tag text and constructs the binding class for that
 * layout. collectDependencies hands the data-binding runtime the mappers of five other modules,
 * which are consulted alongside this one. The table is filled once in a static initializer and
 * only read afterwards, so no call order between the instance methods matters.
 */
package com.belmetra.longanone;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belmetra.longanone.binding.AccountFormBinding;
import com.belmetra.longanone.binding.AccountInitLoginLayoutBinding;
import com.belmetra.longanone.binding.AccountItemBinding;
import com.belmetra.longanone.binding.AccountManagerAddAccountDialogBinding;
import com.belmetra.longanone.binding.AccountManagerBinding;
import com.belmetra.longanone.binding.ActivityMainContentBinding;
import com.belmetra.longanone.binding.AudioSubtitleBinding;
import com.belmetra.longanone.binding.BlurOptionListBinding;
import com.belmetra.longanone.binding.BlurProgressBinding;
import com.belmetra.longanone.binding.CategoryChannelBinding;
import com.belmetra.longanone.binding.CategoryChannelEpgBinding;
import com.belmetra.longanone.binding.ChangeStyleItemLayoutBinding;
import com.belmetra.longanone.binding.ChannelItemBinding;
import com.belmetra.longanone.binding.ChannelItemBinding2;
import com.belmetra.longanone.binding.ChannelListBinding;
import com.belmetra.longanone.binding.ConfirmDialogBinding;
import com.belmetra.longanone.binding.ConnectingAccountBinding;
import com.belmetra.longanone.binding.DataListBinding;
import com.belmetra.longanone.binding.DvrPlayerBinding;
import com.belmetra.longanone.binding.EditItemBinding;
import com.belmetra.longanone.binding.FilePickerLayoutBinding;
import com.belmetra.longanone.binding.GlobalSearchBinding2;
import com.belmetra.longanone.binding.InputDialogBinding2;
import com.belmetra.longanone.binding.IptvBinding;
import com.belmetra.longanone.binding.IptvChannelBinding;
import com.belmetra.longanone.binding.IptvChannelBinding2;
import com.belmetra.longanone.binding.IptvChannelBinding3;
import com.belmetra.longanone.binding.IptvChannelInfoBinding;
import com.belmetra.longanone.binding.IptvChannelListLayoutBinding;
import com.belmetra.longanone.binding.IptvChannelListNewLayoutBinding;
import com.belmetra.longanone.binding.IptvEpgBinding;
import com.belmetra.longanone.binding.IptvInputNumberLayoutBinding;
import com.belmetra.longanone.binding.IptvLoadingBinding;
import com.belmetra.longanone.binding.IptvSearchLayoutBinding;
import com.belmetra.longanone.binding.IptvTimeShiftPlayerBinding;
import com.belmetra.longanone.binding.IptvTimeShiftPlayerBinding2;
import com.belmetra.longanone.binding.LoadingBlurBinding;
import com.belmetra.longanone.binding.LoadingLayoutBinding;
import com.belmetra.longanone.binding.LoadingOverlayBinding;
import com.belmetra.longanone.binding.LogoListBinding;
import com.belmetra.longanone.binding.MacAddressBinding;
import com.belmetra.longanone.binding.MainLayoutBinding;
import com.belmetra.longanone.binding.MenuOptionBinding;
import com.belmetra.longanone.binding.OptionListBinding;
import com.belmetra.longanone.binding.OptionListBinding2;
import com.belmetra.longanone.binding.OptionListBinding3;
import com.belmetra.longanone.binding.OptionListBinding4;
import com.belmetra.longanone.binding.OptionListDialogItemBinding;
import com.belmetra.longanone.binding.OptionTitleBinding;
import com.belmetra.longanone.binding.PasswordDialogBinding;
import com.belmetra.longanone.binding.PasswordInputBinding;
import com.belmetra.longanone.binding.PasswordInputBinding2;
import com.belmetra.longanone.binding.PlayerControlsBinding;
import com.belmetra.longanone.binding.PlayerControllerBinding;
import com.belmetra.longanone.binding.ProgramCardBinding;
import com.belmetra.longanone.binding.SettingsAboutFragmentListItemBinding;
import com.belmetra.longanone.binding.SettingsOptionListItemClickBinding;
import com.belmetra.longanone.binding.SettingsOptionListItemSubMenuBinding;
import com.belmetra.longanone.binding.SidebarBinding;
import com.belmetra.longanone.binding.SidebarListItemBinding;
import com.belmetra.longanone.binding.TitleSubtitleBinding;
import com.belmetra.longanone.binding.VodAdPlayerBinding;
import com.belmetra.longanone.binding.VodCardItemNoMovieBinding;
import com.belmetra.longanone.binding.VodCategoryListItemBinding;
import com.belmetra.longanone.binding.VodDetailBinding;
import com.belmetra.longanone.binding.VodDetailBinding3;
import com.belmetra.longanone.binding.VodDetailRowBinding;
import com.belmetra.longanone.binding.VodEpisodeBinding;
import com.belmetra.longanone.binding.VodGridBinding;
import com.belmetra.longanone.binding.VodMainBindingImpl;
import com.belmetra.longanone.binding.VodOptionListDialogItemBinding;
import com.belmetra.longanone.binding.VodPlayerBinding;
import com.belmetra.longanone.binding.VodPlayerControlsBinding;
import com.belmetra.longanone.binding.VodRowsContainerBinding;
import com.belmetra.longanone.binding.VodSearchBinding;
import com.belmetra.longanone.stalker_pure.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends the library's DataBinderMapper and keeps no instance fields. Every instance therefore
 * behaves the same, reading only the static layoutIdMap.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids run from 1 to 75 with no gaps, in alphabetical order of the layout names. 0 is never
   * used, because SparseIntArray.get returns 0 for an absent key and getDataBinder treats anything
   * not above 0 as a layout it does not own. Adding a layout takes three steps: give it the next
   * free number, add a put in the static block, and add a case in the group method that the number
   * falls into.
   */
  private static final int LAYOUT_ACCOUNTADDFORM = 1;

  private static final int LAYOUT_ACCOUNTCONNECTINGLAYOUT = 2;

  private static final int LAYOUT_ACCOUNTINITLOGINLAYOUT = 3;

  private static final int LAYOUT_ACCOUNTMANAGERACCOUNTITEM = 4;

  private static final int LAYOUT_ACCOUNTMANAGERADDACCOUNTDIALOG = 5;

  private static final int LAYOUT_ACCOUNTMANAGERFRAGMENT = 6;

  /**
   * account_refresh_layout gets 7 purely from its alphabetical position. The number says nothing
   * about which binding class it builds; that is set only in its switch case.
   */
  private static final int LAYOUT_ACCOUNTREFRESHLAYOUT = 7;

  private static final int LAYOUT_ACTIVITYMAINCONTENT = 8;

  private static final int LAYOUT_CHANGESTYLEITEMLAYOUT = 9;

  private static final int LAYOUT_CHANGESTYLELAYOUT = 10;

  private static final int LAYOUT_DIALOGFRAGMENT = 11;

  private static final int LAYOUT_EDITCATEGORY = 12;

  private static final int LAYOUT_EDITCATEGORYLISTITEM = 13;

  private static final int LAYOUT_EDITTEXTDIALOG = 14;

  private static final int LAYOUT_ERRORLAYOUT = 15;

  private static final int LAYOUT_FILEPICKERLAYOUT = 16;

  private static final int LAYOUT_INITPWDDLG = 17;

  private static final int LAYOUT_IPTVCATEGORYLISTLAYOUT = 18;

  private static final int LAYOUT_IPTVCATEGORYLISTNEWLAYOUT = 19;

  private static final int LAYOUT_IPTVCHANNELINFO = 20;

  private static final int LAYOUT_IPTVCHANNELINFONEWLAYOUT = 21;

  private static final int LAYOUT_IPTVCHANNELLISTITEM = 22;

  private static final int LAYOUT_IPTVCHANNELLISTITEMNEWLAYOUT = 23;

  private static final int LAYOUT_IPTVCHANNELLISTLAYOUT = 24;

  private static final int LAYOUT_IPTVCHANNELLISTMAINLAYOUT = 25;

  private static final int LAYOUT_IPTVCHANNELLISTMAINNEWLAYOUT = 26;

  private static final int LAYOUT_IPTVCHANNELLISTNEWLAYOUT = 27;

  private static final int LAYOUT_IPTVEPGLISTLAYOUT = 28;

  private static final int LAYOUT_IPTVEPGPLAYERCONTROLLERLAYOUT = 29;

  /**
   * Numbers in the iptv_* block follow name order, so each plain layout sits directly before its
   * "_new_layout" sibling. The pairs remain separate ids with separate cases.
   */
  private static final int LAYOUT_IPTVEPGPLAYERLAYOUT = 30;

  private static final int LAYOUT_IPTVEPGTABLELAYOUT = 31;

  private static final int LAYOUT_IPTVINPUTNUMBERLAYOUT = 32;

  private static final int LAYOUT_IPTVMAINLAYOUT = 33;

  private static final int LAYOUT_IPTVSEARCHLAYOUT = 34;

  private static final int LAYOUT_IPTVSETTINGOPTIONLISTLAYOUT = 35;

  private static final int LAYOUT_IPTVTIMESHIFTPLAYERCONTROLLERLAYOUT = 36;

  private static final int LAYOUT_IPTVTIMESHIFTPLAYERLAYOUT = 37;

  private static final int LAYOUT_LOADINGLAYOUT = 38;

  private static final int LAYOUT_MAINLAYOUT = 39;

  private static final int LAYOUT_NEWOPTIONLISTDIALOG = 40;

  private static final int LAYOUT_NEWSPLASHSTALKER = 41;

  private static final int LAYOUT_OPTIONLISTDIALOG = 42;

  private static final int LAYOUT_OPTIONLISTDIALOGITEM = 43;

  private static final int LAYOUT_PLAYERCONTROLLERBAR = 44;

  private static final int LAYOUT_PWDCHANGEPASSWORDDLG = 45;

  private static final int LAYOUT_PWDCHECKDIALOG = 46;

  private static final int LAYOUT_RADIOCHANNELLISTMAINLAYOUT = 47;

  private static final int LAYOUT_SEARCHACITIVYTLAYOUT = 48;

  private static final int LAYOUT_SETTINGSABOUTFRAGMENT = 49;

  /**
   * 50 is the last id sent to createFirstGroupBinding, because (50 - 1) / 50 = 0 in integer
   * division.
   */
  private static final int LAYOUT_SETTINGSABOUTFRAGMENTLISTITEM = 50;

  /**
   * 51 is the first id sent to createSecondGroupBinding, because (51 - 1) / 50 = 1.
   */
  private static final int LAYOUT_SETTINGSLAYOUT = 51;

  private static final int LAYOUT_SETTINGSOPTIONLISTITEMCLICK = 52;

  private static final int LAYOUT_SETTINGSOPTIONLISTITEMOPTIONLIST = 53;

  private static final int LAYOUT_SETTINGSOPTIONLISTITEMSUBMENU = 54;

  private static final int LAYOUT_SIDEBARLAYOUTFRAGMENT = 55;

  private static final int LAYOUT_SIDEBARLISTITEM = 56;

  private static final int LAYOUT_SPLASHSTALKER = 57;

  private static final int LAYOUT_VODADPLAYERLAYOUT = 58;

  private static final int LAYOUT_VODASPECTRATIOOPTIONLISTLAYOUT = 59;

  private static final int LAYOUT_VODAUDIOANDSUBTITLEDIALOG = 60;

  private static final int LAYOUT_VODCARDITEM = 61;

  private static final int LAYOUT_VODCARDITEMNOMOVIE = 62;

  private static final int LAYOUT_VODCATEGORYLISTITEM = 63;

  private static final int LAYOUT_VODDETAILINFOLAYOUT = 64;

  private static final int LAYOUT_VODDETAILLAYOUT = 65;

  private static final int LAYOUT_VODDETAILROWLISTLAYOUT = 66;

  private static final int LAYOUT_VODEPISODEOPTIONLISTLAYOUT = 67;

  private static final int LAYOUT_VODFILTEROPTIONLISTLAYOUT = 68;

  private static final int LAYOUT_VODGRIDACTIVITY = 69;

  private static final int LAYOUT_VODMAINLAYOUTFRAGMENT = 70;

  private static final int LAYOUT_VODOPTIONLISTDIALOGITEM = 71;

  private static final int LAYOUT_VODPLAYERCONTROLLERLAYOUT = 72;

  private static final int LAYOUT_VODPLAYERLAYOUT = 73;

  private static final int LAYOUT_VODROWSCONTAINER = 74;

  /**
   * 75 is the highest id. The second group covers 51 to 100, so 25 more layouts fit before id 101
   * would give group 2. That group has no case in getDataBinder and would return null until a
   * third method and case are added.
   */
  private static final int LAYOUT_VODSEARCHLAYOUT = 75;

  /**
   * Keyed by the R.layout resource id and valued by the local id above. The initial capacity of 75
   * matches the number of puts below, so filling it needs no growth. Being static, it is built
   * once when the class initializes and shared by every instance.
   */
  private static final SparseIntArray layoutIdMap = new SparseIntArray(75);

  static {
    // Each put pairs one layout resource with its constant. A layout with no put here makes
    // getDataBinder return null for it, even if a case exists in a group method. Putting the same
    // resource key twice would keep only the later value, leaving the earlier constant
    // unreachable.
    layoutIdMap.put(R.layout.account_add_form, LAYOUT_ACCOUNTADDFORM);
    layoutIdMap.put(R.layout.account_connecting_layout, LAYOUT_ACCOUNTCONNECTINGLAYOUT);
    layoutIdMap.put(R.layout.account_init_login_layout, LAYOUT_ACCOUNTINITLOGINLAYOUT);
    layoutIdMap.put(R.layout.account_manager_account_item, LAYOUT_ACCOUNTMANAGERACCOUNTITEM);
    layoutIdMap.put(R.layout.account_manager_add_account_dialog, LAYOUT_ACCOUNTMANAGERADDACCOUNTDIALOG);
    layoutIdMap.put(R.layout.account_manager_fragment, LAYOUT_ACCOUNTMANAGERFRAGMENT);
    layoutIdMap.put(R.layout.account_refresh_layout, LAYOUT_ACCOUNTREFRESHLAYOUT);
    layoutIdMap.put(R.layout.activity_main_content, LAYOUT_ACTIVITYMAINCONTENT);
    layoutIdMap.put(R.layout.change_style_item_layout, LAYOUT_CHANGESTYLEITEMLAYOUT);
    layoutIdMap.put(R.layout.change_style_layout, LAYOUT_CHANGESTYLELAYOUT);
    layoutIdMap.put(R.layout.dialog_fragment, LAYOUT_DIALOGFRAGMENT);
    layoutIdMap.put(R.layout.edit_category, LAYOUT_EDITCATEGORY);
    layoutIdMap.put(R.layout.edit_category_list_item, LAYOUT_EDITCATEGORYLISTITEM);
    layoutIdMap.put(R.layout.edit_text_dialog, LAYOUT_EDITTEXTDIALOG);
    layoutIdMap.put(R.layout.error_layout, LAYOUT_ERRORLAYOUT);
    layoutIdMap.put(R.layout.file_picker_layout, LAYOUT_FILEPICKERLAYOUT);
    layoutIdMap.put(R.layout.init_pwd_dlg, LAYOUT_INITPWDDLG);
    layoutIdMap.put(R.layout.iptv_category_list_layout, LAYOUT_IPTVCATEGORYLISTLAYOUT);
    layoutIdMap.put(R.layout.iptv_category_list_new_layout, LAYOUT_IPTVCATEGORYLISTNEWLAYOUT);
    layoutIdMap.put(R.layout.iptv_channel_info, LAYOUT_IPTVCHANNELINFO);
    layoutIdMap.put(R.layout.iptv_channel_info_new_layout, LAYOUT_IPTVCHANNELINFONEWLAYOUT);
    layoutIdMap.put(R.layout.iptv_channel_list_item, LAYOUT_IPTVCHANNELLISTITEM);
    layoutIdMap.put(R.layout.iptv_channel_list_item_new_layout, LAYOUT_IPTVCHANNELLISTITEMNEWLAYOUT);
    layoutIdMap.put(R.layout.iptv_channel_list_layout, LAYOUT_IPTVCHANNELLISTLAYOUT);
    layoutIdMap.put(R.layout.iptv_channel_list_main_layout, LAYOUT_IPTVCHANNELLISTMAINLAYOUT);
    layoutIdMap.put(R.layout.iptv_channel_list_main_new_layout, LAYOUT_IPTVCHANNELLISTMAINNEWLAYOUT);
    layoutIdMap.put(R.layout.iptv_channel_list_new_layout, LAYOUT_IPTVCHANNELLISTNEWLAYOUT);
    layoutIdMap.put(R.layout.iptv_epg_list_layout, LAYOUT_IPTVEPGLISTLAYOUT);
    layoutIdMap.put(R.layout.iptv_epg_player_controller_layout, LAYOUT_IPTVEPGPLAYERCONTROLLERLAYOUT);
    layoutIdMap.put(R.layout.iptv_epg_player_layout, LAYOUT_IPTVEPGPLAYERLAYOUT);
    layoutIdMap.put(R.layout.iptv_epg_table_layout, LAYOUT_IPTVEPGTABLELAYOUT);
    layoutIdMap.put(R.layout.iptv_input_number_layout, LAYOUT_IPTVINPUTNUMBERLAYOUT);
    layoutIdMap.put(R.layout.iptv_main_layout, LAYOUT_IPTVMAINLAYOUT);
    layoutIdMap.put(R.layout.iptv_search_layout, LAYOUT_IPTVSEARCHLAYOUT);
    layoutIdMap.put(R.layout.iptv_setting_option_list_layout, LAYOUT_IPTVSETTINGOPTIONLISTLAYOUT);
    layoutIdMap.put(R.layout.iptv_time_shift_player_controller_layout, LAYOUT_IPTVTIMESHIFTPLAYERCONTROLLERLAYOUT);
    layoutIdMap.put(R.layout.iptv_time_shift_player_layout, LAYOUT_IPTVTIMESHIFTPLAYERLAYOUT);
    layoutIdMap.put(R.layout.loading_layout, LAYOUT_LOADINGLAYOUT);
    layoutIdMap.put(R.layout.main_layout, LAYOUT_MAINLAYOUT);
    layoutIdMap.put(R.layout.new_option_list_dialog, LAYOUT_NEWOPTIONLISTDIALOG);
    // new_splash_stalker and splash_stalker get different ids (41 and 57), so they land in
    // different group methods. The two cases build different binding classes.
    layoutIdMap.put(R.layout.new_splash_stalker, LAYOUT_NEWSPLASHSTALKER);
    layoutIdMap.put(R.layout.option_list_dialog, LAYOUT_OPTIONLISTDIALOG);
    layoutIdMap.put(R.layout.option_list_dialog_item, LAYOUT_OPTIONLISTDIALOGITEM);
    layoutIdMap.put(R.layout.player_controller_bar, LAYOUT_PLAYERCONTROLLERBAR);
    layoutIdMap.put(R.layout.pwd_change_password_dlg, LAYOUT_PWDCHANGEPASSWORDDLG);
    layoutIdMap.put(R.layout.pwd_check_dialog, LAYOUT_PWDCHECKDIALOG);
    layoutIdMap.put(R.layout.radio_channel_list_main_layout, LAYOUT_RADIOCHANNELLISTMAINLAYOUT);
    // The resource name is used as spelled. The tag string in its case uses the same spelling, so
    // both must change together if the layout file is renamed.
    layoutIdMap.put(R.layout.search_acitivyt_layout, LAYOUT_SEARCHACITIVYTLAYOUT);
    layoutIdMap.put(R.layout.settings_about_fragment, LAYOUT_SETTINGSABOUTFRAGMENT);
    layoutIdMap.put(R.layout.settings_about_fragment_list_item, LAYOUT_SETTINGSABOUTFRAGMENTLISTITEM);
    layoutIdMap.put(R.layout.settings_layout, LAYOUT_SETTINGSLAYOUT);
    layoutIdMap.put(R.layout.settings_option_list_item_click, LAYOUT_SETTINGSOPTIONLISTITEMCLICK);
    layoutIdMap.put(R.layout.settings_option_list_item_option_list, LAYOUT_SETTINGSOPTIONLISTITEMOPTIONLIST);
    layoutIdMap.put(R.layout.settings_option_list_item_sub_menu, LAYOUT_SETTINGSOPTIONLISTITEMSUBMENU);
    layoutIdMap.put(R.layout.sidebar_layout_fragment, LAYOUT_SIDEBARLAYOUTFRAGMENT);
    layoutIdMap.put(R.layout.sidebar_list_item, LAYOUT_SIDEBARLISTITEM);
    layoutIdMap.put(R.layout.splash_stalker, LAYOUT_SPLASHSTALKER);
    layoutIdMap.put(R.layout.vod_ad_player_layout, LAYOUT_VODADPLAYERLAYOUT);
    layoutIdMap.put(R.layout.vod_aspect_ratio_option_list_layout, LAYOUT_VODASPECTRATIOOPTIONLISTLAYOUT);
    layoutIdMap.put(R.layout.vod_audio_and_subtitle_dialog, LAYOUT_VODAUDIOANDSUBTITLEDIALOG);
    layoutIdMap.put(R.layout.vod_card_item, LAYOUT_VODCARDITEM);
    layoutIdMap.put(R.layout.vod_card_item_no_movie, LAYOUT_VODCARDITEMNOMOVIE);
    layoutIdMap.put(R.layout.vod_category_list_item, LAYOUT_VODCATEGORYLISTITEM);
    layoutIdMap.put(R.layout.vod_detail_info_layout, LAYOUT_VODDETAILINFOLAYOUT);
    layoutIdMap.put(R.layout.vod_detail_layout, LAYOUT_VODDETAILLAYOUT);
    layoutIdMap.put(R.layout.vod_detail_row_list_layout, LAYOUT_VODDETAILROWLISTLAYOUT);
    layoutIdMap.put(R.layout.vod_episode_option_list_layout, LAYOUT_VODEPISODEOPTIONLISTLAYOUT);
    layoutIdMap.put(R.layout.vod_filter_option_list_layout, LAYOUT_VODFILTEROPTIONLISTLAYOUT);
    layoutIdMap.put(R.layout.vod_grid_activity, LAYOUT_VODGRIDACTIVITY);
    layoutIdMap.put(R.layout.vod_main_layout_fragment, LAYOUT_VODMAINLAYOUTFRAGMENT);
    layoutIdMap.put(R.layout.vod_option_list_dialog_item, LAYOUT_VODOPTIONLISTDIALOGITEM);
    layoutIdMap.put(R.layout.vod_player_controller_layout, LAYOUT_VODPLAYERCONTROLLERLAYOUT);
    layoutIdMap.put(R.layout.vod_player_layout, LAYOUT_VODPLAYERLAYOUT);
    layoutIdMap.put(R.layout.vod_rows_container, LAYOUT_VODROWSCONTAINER);
    // Last entry, so vod_search_layout maps to 75. A new layout sorting after it would get 76 and
    // still fall in the second group.
    layoutIdMap.put(R.layout.vod_search_layout, LAYOUT_VODSEARCHLAYOUT);
  }

  /**
   * Builds bindings for local ids 1 to 50. The matching case compares the root's tag with one
   * exact string; on a match it constructs that layout's binding class with the component and the
   * root view. A wrong tag throws IllegalArgumentException naming the layout and the received tag,
   * and an id with no case falls out of the switch to the null below. getDataBinder is its only
   * caller and has already rejected a null tag.
   */
  private final ViewDataBinding createFirstGroupBinding(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // Cases follow the order of the constants. Every case either returns or throws, so none falls
    // through into the next.
    switch(internalId) {
      case  LAYOUT_ACCOUNTADDFORM: {
        // The tag must read "layout/", then the layout name, then "_0", exactly. String.equals
        // returns false for any other text and for a tag that is not a String, and both lead to
        // the throw below.
        if ("layout/account_add_form_0".equals(tag)) {
          return new AccountFormBinding(component, view);
        }
        // Reached when the root was tagged for another layout or not tagged in this form. The
        // message concatenates the tag, so a non-String tag appears through its toString.
        throw new IllegalArgumentException("The tag for account_add_form is invalid. Received: " + tag);
      }
      case  LAYOUT_ACCOUNTCONNECTINGLAYOUT: {
        if ("layout/account_connecting_layout_0".equals(tag)) {
          return new ConnectingAccountBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for account_connecting_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ACCOUNTINITLOGINLAYOUT: {
        if ("layout/account_init_login_layout_0".equals(tag)) {
          return new AccountInitLoginLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for account_init_login_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ACCOUNTMANAGERACCOUNTITEM: {
        if ("layout/account_manager_account_item_0".equals(tag)) {
          return new AccountItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for account_manager_account_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ACCOUNTMANAGERADDACCOUNTDIALOG: {
        if ("layout/account_manager_add_account_dialog_0".equals(tag)) {
          return new AccountManagerAddAccountDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for account_manager_add_account_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_ACCOUNTMANAGERFRAGMENT: {
        if ("layout/account_manager_fragment_0".equals(tag)) {
          return new AccountManagerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for account_manager_fragment is invalid. Received: " + tag);
      }
      // Binding class names here do not track layout names: account_refresh_layout builds
      // BlurProgressBinding. Callers that cast the result must use the class named in the case,
      // not one guessed from the layout file.
      case  LAYOUT_ACCOUNTREFRESHLAYOUT: {
        if ("layout/account_refresh_layout_0".equals(tag)) {
          return new BlurProgressBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for account_refresh_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMAINCONTENT: {
        if ("layout/activity_main_content_0".equals(tag)) {
          return new ActivityMainContentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_main_content is invalid. Received: " + tag);
      }
      case  LAYOUT_CHANGESTYLEITEMLAYOUT: {
        if ("layout/change_style_item_layout_0".equals(tag)) {
          return new ChangeStyleItemLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for change_style_item_layout is invalid. Received: " + tag);
      }
      // change_style_layout likewise builds BlurOptionListBinding, a name unrelated to the
      // layout's own.
      case  LAYOUT_CHANGESTYLELAYOUT: {
        if ("layout/change_style_layout_0".equals(tag)) {
          return new BlurOptionListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for change_style_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGFRAGMENT: {
        if ("layout/dialog_fragment_0".equals(tag)) {
          return new ConfirmDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_EDITCATEGORY: {
        if ("layout/edit_category_0".equals(tag)) {
          return new DataListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for edit_category is invalid. Received: " + tag);
      }
      case  LAYOUT_EDITCATEGORYLISTITEM: {
        if ("layout/edit_category_list_item_0".equals(tag)) {
          return new EditItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for edit_category_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_EDITTEXTDIALOG: {
        if ("layout/edit_text_dialog_0".equals(tag)) {
          return new InputDialogBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for edit_text_dialog is invalid. Received: " + tag);
      }
      // error_layout builds MacAddressBinding. Code that inflates error_layout through data
      // binding receives that class.
      case  LAYOUT_ERRORLAYOUT: {
        if ("layout/error_layout_0".equals(tag)) {
          return new MacAddressBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for error_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FILEPICKERLAYOUT: {
        if ("layout/file_picker_layout_0".equals(tag)) {
          return new FilePickerLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for file_picker_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_INITPWDDLG: {
        if ("layout/init_pwd_dlg_0".equals(tag)) {
          return new PasswordInputBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for init_pwd_dlg is invalid. Received: " + tag);
      }
      // iptv_category_list_layout builds IptvLoadingBinding, while its "_new_layout" sibling in
      // the next case builds IptvBinding. The two layouts yield unrelated classes.
      case  LAYOUT_IPTVCATEGORYLISTLAYOUT: {
        if ("layout/iptv_category_list_layout_0".equals(tag)) {
          return new IptvLoadingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for iptv_category_list_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_IPTVCATEGORYLISTNEWLAYOUT: {
        if ("layout/iptv_category_list_new_layout_0".equals(tag)) {
          return new IptvBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for iptv_category_list_new_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_IPTVCHANNELINFO: {
        if ("layout/iptv_channel_info_0".equals(tag)) {
          return new IptvChannelInfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for iptv_channel_info is invalid. Received: " + tag);
      }
      case  LAYOUT_IPTVCHANNELINFONEWLAYOUT: {
        if ("layout/iptv_channel_info_new_layout_0".equals(tag)) {
          return new IptvChannelBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for iptv_channel_info_new_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_IPTVCHANNELLISTITEM: {
        if ("layout/iptv_channel_list_item_0".equals(tag)) {
          return new ChannelItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for iptv_channel_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_IPTVCHANNELLISTITEMNEWLAYOUT: {
        if ("layout/iptv_channel_list_item_new_layout_0".equals(tag)) {
          return new ChannelItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for iptv_channel_list_item_new_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_IPTVCHANNELLISTLAYOUT: {
        if ("layout/iptv_channel_list_layout_0".equals(tag)) {
          return new IptvChannelListLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for iptv_channel_list_layout is invalid. Received: " + tag);
      }
      // iptv_channel_list_main_layout builds CategoryChannelEpgBinding; the next case, for the
      // "_new_layout" variant, builds CategoryChannelBinding. Swapping the two layouts at a call
      // site changes the returned type.
      case  LAYOUT_IPTVCHANNELLISTMAINLAYOUT: {
        if ("layout/iptv_channel_list_main_layout_0".equals(tag)) {
          return new CategoryChannelEpgBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for iptv_channel_list_main_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_IPTVCHANNELLISTMAINNEWLAYOUT: {
        if ("layout/iptv_channel_list_main_new_layout_0".equals(tag)) {
          return new CategoryChannelBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for iptv_channel_list_main_new_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_IPTVCHANNELLISTNEWLAYOUT: {
        if ("layout/iptv_channel_list_new_layout_0".equals(tag)) {
          return new IptvChannelListNewLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for iptv_channel_list_new_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_IPTVEPGLISTLAYOUT: {
        if ("layout/iptv_epg_list_layout_0".equals(tag)) {
          return new IptvEpgBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for iptv_epg_list_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_IPTVEPGPLAYERCONTROLLERLAYOUT: {
        if ("layout/iptv_epg_player_controller_layout_0".equals(tag)) {
          return new PlayerControllerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for iptv_epg_player_controller_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_IPTVEPGPLAYERLAYOUT: {
        if ("layout/iptv_epg_player_layout_0".equals(tag)) {
          return new DvrPlayerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for iptv_epg_player_layout is invalid. Received: " + tag);
      }
      // iptv_epg_table_layout builds IptvChannelBinding. iptv_main_layout (id 33) builds
      // IptvChannelBinding2 and iptv_channel_info_new_layout (id 21) builds IptvChannelBinding3,
      // so the numeric suffixes do not follow id order.
      case  LAYOUT_IPTVEPGTABLELAYOUT: {
        if ("layout/iptv_epg_table_layout_0".equals(tag)) {
          return new IptvChannelBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for iptv_epg_table_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_IPTVINPUTNUMBERLAYOUT: {
        if ("layout/iptv_input_number_layout_0".equals(tag)) {
          return new IptvInputNumberLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for iptv_input_number_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_IPTVMAINLAYOUT: {
        if ("layout/iptv_main_layout_0".equals(tag)) {
          return new IptvChannelBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for iptv_main_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_IPTVSEARCHLAYOUT: {
        if ("layout/iptv_search_layout_0".equals(tag)) {
          return new IptvSearchLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for iptv_search_layout is invalid. Received: " + tag);
      }
      // Four option-list layouts each own a numbered class. new_option_list_dialog builds
      // OptionListBinding, option_list_dialog builds OptionListBinding2, and
      // vod_aspect_ratio_option_list_layout in the second group builds OptionListBinding3. This
      // layout builds OptionListBinding4.
      case  LAYOUT_IPTVSETTINGOPTIONLISTLAYOUT: {
        if ("layout/iptv_setting_option_list_layout_0".equals(tag)) {
          return new OptionListBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for iptv_setting_option_list_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_IPTVTIMESHIFTPLAYERCONTROLLERLAYOUT: {
        if ("layout/iptv_time_shift_player_controller_layout_0".equals(tag)) {
          return new IptvTimeShiftPlayerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for iptv_time_shift_player_controller_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_IPTVTIMESHIFTPLAYERLAYOUT: {
        if ("layout/iptv_time_shift_player_layout_0".equals(tag)) {
          return new IptvTimeShiftPlayerBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for iptv_time_shift_player_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_LOADINGLAYOUT: {
        if ("layout/loading_layout_0".equals(tag)) {
          return new LoadingLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for loading_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_MAINLAYOUT: {
        if ("layout/main_layout_0".equals(tag)) {
          return new MainLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for main_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_NEWOPTIONLISTDIALOG: {
        if ("layout/new_option_list_dialog_0".equals(tag)) {
          return new OptionListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for new_option_list_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_NEWSPLASHSTALKER: {
        if ("layout/new_splash_stalker_0".equals(tag)) {
          return new LoadingOverlayBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for new_splash_stalker is invalid. Received: " + tag);
      }
      case  LAYOUT_OPTIONLISTDIALOG: {
        if ("layout/option_list_dialog_0".equals(tag)) {
          return new OptionListBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for option_list_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_OPTIONLISTDIALOGITEM: {
        if ("layout/option_list_dialog_item_0".equals(tag)) {
          return new OptionListDialogItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for option_list_dialog_item is invalid. Received: " + tag);
      }
      case  LAYOUT_PLAYERCONTROLLERBAR: {
        if ("layout/player_controller_bar_0".equals(tag)) {
          return new PlayerControlsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for player_controller_bar is invalid. Received: " + tag);
      }
      // The two password dialogs and init_pwd_dlg build three distinct classes:
      // PasswordDialogBinding here, PasswordInputBinding2 in the next case, and
      // PasswordInputBinding for id 17.
      case  LAYOUT_PWDCHANGEPASSWORDDLG: {
        if ("layout/pwd_change_password_dlg_0".equals(tag)) {
          return new PasswordDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for pwd_change_password_dlg is invalid. Received: " + tag);
      }
      case  LAYOUT_PWDCHECKDIALOG: {
        if ("layout/pwd_check_dialog_0".equals(tag)) {
          return new PasswordInputBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for pwd_check_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_RADIOCHANNELLISTMAINLAYOUT: {
        if ("layout/radio_channel_list_main_layout_0".equals(tag)) {
          return new ChannelListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for radio_channel_list_main_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_SEARCHACITIVYTLAYOUT: {
        if ("layout/search_acitivyt_layout_0".equals(tag)) {
          return new GlobalSearchBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for search_acitivyt_layout is invalid. Received: " + tag);
      }
      // settings_about_fragment builds LogoListBinding, while its list-item layout in the next
      // case has a binding named after the layout.
      case  LAYOUT_SETTINGSABOUTFRAGMENT: {
        if ("layout/settings_about_fragment_0".equals(tag)) {
          return new LogoListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for settings_about_fragment is invalid. Received: " + tag);
      }
      // Id 50, the last case this method handles. Id 51 and above go to createSecondGroupBinding.
      case  LAYOUT_SETTINGSABOUTFRAGMENTLISTITEM: {
        if ("layout/settings_about_fragment_list_item_0".equals(tag)) {
          return new SettingsAboutFragmentListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for settings_about_fragment_list_item is invalid. Received: " + tag);
      }
    }
    // Only reached for an id outside 1 to 50. getDataBinder never passes one here, since it calls
    // this method only when the id is positive and (id - 1) / 50 is 0.
    return null;
  }

  /**
   * Same scheme as createFirstGroupBinding, for local ids 51 to 75. The tag is compared exactly
   * and the named binding class is constructed. A mismatch throws IllegalArgumentException, and an
   * id with no case returns null.
   */
  private final ViewDataBinding createSecondGroupBinding(DataBindingComponent component,
      View view, int internalId, Object tag) {
    switch(internalId) {
      // Id 51, the first case of this group: settings_layout builds MenuOptionBinding.
      case  LAYOUT_SETTINGSLAYOUT: {
        if ("layout/settings_layout_0".equals(tag)) {
          return new MenuOptionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for settings_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_SETTINGSOPTIONLISTITEMCLICK: {
        if ("layout/settings_option_list_item_click_0".equals(tag)) {
          return new SettingsOptionListItemClickBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for settings_option_list_item_click is invalid. Received: " + tag);
      }
      // settings_option_list_item_option_list builds TitleSubtitleBinding, while the click and
      // sub_menu item layouts around it have bindings named after the layouts.
      case  LAYOUT_SETTINGSOPTIONLISTITEMOPTIONLIST: {
        if ("layout/settings_option_list_item_option_list_0".equals(tag)) {
          return new TitleSubtitleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for settings_option_list_item_option_list is invalid. Received: " + tag);
      }
      case  LAYOUT_SETTINGSOPTIONLISTITEMSUBMENU: {
        if ("layout/settings_option_list_item_sub_menu_0".equals(tag)) {
          return new SettingsOptionListItemSubMenuBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for settings_option_list_item_sub_menu is invalid. Received: " + tag);
      }
      case  LAYOUT_SIDEBARLAYOUTFRAGMENT: {
        if ("layout/sidebar_layout_fragment_0".equals(tag)) {
          return new SidebarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for sidebar_layout_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_SIDEBARLISTITEM: {
        if ("layout/sidebar_list_item_0".equals(tag)) {
          return new SidebarListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for sidebar_list_item is invalid. Received: " + tag);
      }
      // splash_stalker builds LoadingBlurBinding, whereas new_splash_stalker in the first group
      // builds LoadingOverlayBinding.
      case  LAYOUT_SPLASHSTALKER: {
        if ("layout/splash_stalker_0".equals(tag)) {
          return new LoadingBlurBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for splash_stalker is invalid. Received: " + tag);
      }
      case  LAYOUT_VODADPLAYERLAYOUT: {
        if ("layout/vod_ad_player_layout_0".equals(tag)) {
          return new VodAdPlayerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for vod_ad_player_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_VODASPECTRATIOOPTIONLISTLAYOUT: {
        if ("layout/vod_aspect_ratio_option_list_layout_0".equals(tag)) {
          return new OptionListBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for vod_aspect_ratio_option_list_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_VODAUDIOANDSUBTITLEDIALOG: {
        if ("layout/vod_audio_and_subtitle_dialog_0".equals(tag)) {
          return new AudioSubtitleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for vod_audio_and_subtitle_dialog is invalid. Received: " + tag);
      }
      // vod_card_item builds ProgramCardBinding, while vod_card_item_no_movie in the next case
      // builds VodCardItemNoMovieBinding. A list mixing both layouts gets two unrelated binding
      // types.
      case  LAYOUT_VODCARDITEM: {
        if ("layout/vod_card_item_0".equals(tag)) {
          return new ProgramCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for vod_card_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VODCARDITEMNOMOVIE: {
        if ("layout/vod_card_item_no_movie_0".equals(tag)) {
          return new VodCardItemNoMovieBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for vod_card_item_no_movie is invalid. Received: " + tag);
      }
      case  LAYOUT_VODCATEGORYLISTITEM: {
        if ("layout/vod_category_list_item_0".equals(tag)) {
          return new VodCategoryListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for vod_category_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VODDETAILINFOLAYOUT: {
        if ("layout/vod_detail_info_layout_0".equals(tag)) {
          return new VodDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for vod_detail_info_layout is invalid. Received: " + tag);
      }
      // vod_detail_info_layout builds VodDetailBinding and vod_detail_layout builds
      // VodDetailBinding3, so the suffix does not mark the "info" variant.
      case  LAYOUT_VODDETAILLAYOUT: {
        if ("layout/vod_detail_layout_0".equals(tag)) {
          return new VodDetailBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for vod_detail_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_VODDETAILROWLISTLAYOUT: {
        if ("layout/vod_detail_row_list_layout_0".equals(tag)) {
          return new VodDetailRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for vod_detail_row_list_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_VODEPISODEOPTIONLISTLAYOUT: {
        if ("layout/vod_episode_option_list_layout_0".equals(tag)) {
          return new VodEpisodeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for vod_episode_option_list_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_VODFILTEROPTIONLISTLAYOUT: {
        if ("layout/vod_filter_option_list_layout_0".equals(tag)) {
          return new OptionTitleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for vod_filter_option_list_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_VODGRIDACTIVITY: {
        if ("layout/vod_grid_activity_0".equals(tag)) {
          return new VodGridBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for vod_grid_activity is invalid. Received: " + tag);
      }
      // The only case that constructs a class with an Impl suffix, VodMainBindingImpl. The result
      // is still returned as a plain ViewDataBinding.
      case  LAYOUT_VODMAINLAYOUTFRAGMENT: {
        if ("layout/vod_main_layout_fragment_0".equals(tag)) {
          return new VodMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for vod_main_layout_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_VODOPTIONLISTDIALOGITEM: {
        if ("layout/vod_option_list_dialog_item_0".equals(tag)) {
          return new VodOptionListDialogItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for vod_option_list_dialog_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VODPLAYERCONTROLLERLAYOUT: {
        if ("layout/vod_player_controller_layout_0".equals(tag)) {
          return new VodPlayerControlsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for vod_player_controller_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_VODPLAYERLAYOUT: {
        if ("layout/vod_player_layout_0".equals(tag)) {
          return new VodPlayerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for vod_player_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_VODROWSCONTAINER: {
        if ("layout/vod_rows_container_0".equals(tag)) {
          return new VodRowsContainerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for vod_rows_container is invalid. Received: " + tag);
      }
      // Id 75, the last case. It matches the last put in the static block.
      case  LAYOUT_VODSEARCHLAYOUT: {
        if ("layout/vod_search_layout_0".equals(tag)) {
          return new VodSearchBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for vod_search_layout is invalid. Received: " + tag);
      }
    }
    // Only reached for ids outside 51 to 75, which getDataBinder never sends here.
    return null;
  }

  /**
   * Returns a new list of five mappers from other modules: the androidx base adapters and four
   * com.belmetra library modules. The data-binding runtime queries them too, so layouts declared
   * in those modules resolve through their own tables, not this one. Each call builds a new list
   * and new mapper instances.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 5 equals the number of adds below. Adding a dependency only means adding one
    // more line.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.belmetra.lib.commons.appupdater.DataBinderMapperImpl());
    result.add(new com.belmetra.lib.commons.filedownloader.DataBinderMapperImpl());
    result.add(new com.belmetra.lib.commons.mga.DataBinderMapperImpl());
    result.add(new com.belmetra.lib.ui.recyclerview.DataBinderMapperImpl());
    return result;
  }

  /**
   * Resolves one root view. It looks up layoutId, requires a non-null tag, splits the local id
   * into a group by integer division and delegates. Example: vod_card_item maps to 61, (61 - 1) /
   * 50 = 1, so createSecondGroupBinding runs and, for tag "layout/vod_card_item_0", returns a
   * ProgramCardBinding. A layout missing from the table returns null without touching the view's
   * tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a key it does not hold. That default is why the local ids
    // start at 1.
    int localizedLayoutId = layoutIdMap.get(layoutId);
    // False only for layouts this module did not register, since every stored value is between 1
    // and 75.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A root without a tag cannot be matched to any case. It fails here with RuntimeException,
      // before a group method runs, so the group methods never see a null tag.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has only a default arm, so every positive id goes on to the group choice below.
      switch(localizedLayoutId) {
        default: {
          // Internal ids are handled in groups of 50 layouts per method
          int SCOPE_0 = ((localizedLayoutId - 1) / 50);
          // Group 0 covers ids 1 to 50 and group 1 covers 51 to 100. A value of 2 or more has no
          // case and drops to the final return null.
          switch(SCOPE_0) {
            // Example: dialog_fragment maps to 11, and (11 - 1) / 50 = 0, so it is built here as a
            // ConfirmDialogBinding.
            case 0: {
              return createFirstGroupBinding(component, view, localizedLayoutId, tag);
            }
            // Example: settings_layout maps to 51, and (51 - 1) / 50 = 1, so it is built here.
            case 1: {
              return createSecondGroupBinding(component, view, localizedLayoutId, tag);
            }
          }
        }
      }
    }
    // Returned for layouts missing from layoutIdMap and for any local id whose group has no case.
    return null;
  }

  /**
   * Variant for a layout given as several root views. It returns null for a null or empty array.
   * For a registered layout it requires the first view to have a tag and throws RuntimeException
   * if it does not. No binding is constructed here, so every path that does not throw returns
   * null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // Checked first so that views[0] below never indexes an empty array or dereferences null.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same table lookup as the single-view method. An unregistered layout gives 0 and skips the
    // tag check entirely.
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first element's tag is read. Later elements in the array are not examined.
      if(views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Returned both for unregistered layouts and for registered ones whose first view passed the
    // tag check.
    return null;
  }
}

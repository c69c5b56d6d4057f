package com.weldanor.icd10;

public final class R {
  private R() {
  }

  public static final class anim {
    public static final int slide_in_left = 2130771993;
    public static final int slide_in_right = 2130771994;
    public static final int slide_out_left = 2130771995;
    public static final int slide_out_right = 2130771996;

    private anim() {
    }
  }

  public static final class array {
    public static final int updateActions = 2130903050;
    public static final int updateFrequencyArray = 2130903051;
    public static final int updateFrequencyValues = 2130903053;
    public static final int userReportArray = 2130903055;
    public static final int userReportValues = 2130903056;
    public static final int userTypeArray = 2130903057;
    public static final int userTypeValues = 2130903058;

    private array() {
    }
  }

  public static final class bool {
    public static final int has_db = 2131034115;
    public static final int html_adverts = 2131034116;
    public static final int quiet_update = 2131034117;
    public static final int refund_check = 2131034118;

    private bool() {
    }
  }

  public static final class color {
    public static final int banner_background = 2131099698;
    public static final int black = 2131099699;
    public static final int blue_water = 2131099711;
    public static final int dark_gray_background = 2131099723;
    public static final int drwidget_blue = 2131099732;
    public static final int gray = 2131099743;
    public static final int gray_background = 2131099744;
    public static final int icon_color = 2131099750;
    public static final int light_gray = 2131099771;
    public static final int medium_gray_background = 2131099788;
    public static final int splitter = 2131099821;
    public static final int text_edit_gray = 2131099828;
    public static final int white = 2131099832;

    private color() {
    }
  }

  public static final class dimen {
    public static final int activity_horizontal_margin = 2131165265;
    public static final int activity_vertical_margin = 2131165267;
    public static final int checkbox_padding = 2131165270;
    public static final int descr_padding_horizontal = 2131165279;
    public static final int descr_padding_vertical = 2131165280;
    public static final int descr_padding_verticalX = 2131165281;
    public static final int drug_icd_padding_vertical = 2131165284;
    public static final int rateButton = 2131165321;

    private dimen() {
    }
  }

  public static final class drawable {
    public static final int aktualizuj_icon = 2131230800;
    public static final int arrow_down = 2131230802;
    public static final int arrow_right = 2131230803;
    public static final int arrow_up = 2131230805;
    public static final int atc_icon = 2131230806;
    public static final int brak_leku = 2131230810;
    public static final int btn_color = 2131230815;
    public static final int check_no = 2131230820;
    public static final int check_yes = 2131230821;
    public static final int checkbox = 2131230822;
    public static final int clear_txt_btn = 2131230823;
    public static final int dr_widget = 2131230827;
    public static final int drug_icon = 2131230829;
    public static final int expandable_list_indicator = 2131230831;
    public static final int expander_ic_maximized = 2131230832;
    public static final int expander_ic_minimized = 2131230833;
    public static final int ic_atc = 2131230838;
    public static final int ic_clear = 2131230841;
    public static final int ic_drugs = 2131230844;
    public static final int ic_icd10 = 2131230845;
    public static final int ic_inn = 2131230847;
    public static final int ic_launcher = 2131230848;
    public static final int ic_launcher_splash = 2131230849;
    public static final int ic_quit = 2131230850;
    public static final int ic_settings = 2131230852;
    public static final int icd10_icon = 2131230853;
    public static final int icd10_splashscreen = 2131230854;
    public static final int indic_w_bok = 2131230857;
    public static final int inn_icon = 2131230859;
    public static final int loop3 = 2131230861;
    public static final int loop3_clicked = 2131230862;
    public static final int rounded_edittext = 2131230901;
    public static final int rr = 2131230902;
    public static final int settings_icon = 2131230903;
    public static final int show_more_checkbox = 2131230904;
    public static final int tab_header_background = 2131230910;
    public static final int update_icon = 2131230916;

    private drawable() {
    }
  }

  public static final class id {
    public static final int ab_search = 2131296262;
    public static final int atcDescr = 2131296327;
    public static final int atcListDetail = 2131296328;
    public static final int b = 2131296329;
    public static final int bAtc = 2131296331;
    public static final int bClear = 2131296332;
    public static final int bClose = 2131296333;
    public static final int bDrugs = 2131296337;
    public static final int bHeader = 2131296339;
    public static final int bIcd10 = 2131296341;
    public static final int bInfo = 2131296342;
    public static final int bInn = 2131296343;
    public static final int bSelect = 2131296347;
    public static final int bSettings = 2131296348;
    public static final int caption = 2131296358;
    public static final int cbAtc = 2131296359;
    public static final int cbDrugs = 2131296360;
    public static final int cbIcd10 = 2131296361;
    public static final int cbInn = 2131296362;
    public static final int content = 2131296374;
    public static final int details = 2131296385;
    public static final int goIcd10Buttons = 2131296403;
    public static final int header_name = 2131296409;
    public static final int icd10List = 2131296413;
    public static final int icd10_code = 2131296414;
    public static final int icd10_descr = 2131296415;
    public static final int icd10_row = 2131296416;
    public static final int icdDescr = 2131296417;
    public static final int icdDescrMore = 2131296418;
    public static final int icdDescrShowMoreBtn = 2131296419;
    public static final int image_search = 2131296425;
    public static final int indicationList = 2131296428;
    public static final int innDetailView = 2131296430;
    public static final int innList = 2131296431;
    public static final int innNameLatin = 2131296432;
    public static final int innNamePl = 2131296433;
    public static final int layoutIcdDescr = 2131296438;
    public static final int layoutIcdDescrMore = 2131296439;
    public static final int llFilter = 2131296447;
    public static final int lv = 2131296450;
    public static final int lvResults = 2131296451;
    public static final int makePrescription = 2131296452;
    public static final int makePrescriptionDescr = 2131296453;
    public static final int makePrescriptionLL = 2131296454;
    public static final int noDrugButt = 2131296464;
    public static final int paymentsList = 2131296476;
    public static final int sFilter = 2131296492;
    public static final int table_of_contents = 2131296532;
    public static final int text_search = 2131296550;
    public static final int tv = 2131296565;
    public static final int tvHeader = 2131296568;
    public static final int tvTitle = 2131296570;
    public static final int vpPages = 2131296580;

    private id() {
    }
  }

  public static final class integer {
    public static final int drug_send_id = 2131361798;
    public static final int viewPagerPagesCount = 2131361804;

    private integer() {
    }
  }

  public static final class layout {
    public static final int activity_settings = 2131492894;
    public static final int atc_fragment_collection_object = 2131492898;
    public static final int exp_list_view_with_title = 2131492901;
    public static final int expandable_row_two_labels = 2131492903;
    public static final int f_explains = 2131492906;
    public static final int filterable_header = 2131492909;
    public static final int fragment_search = 2131492910;
    public static final int icd10_page_item = 2131492911;
    public static final int inn_fragment_collection_object = 2131492915;
    public static final int list_view_with_title = 2131492918;
    public static final int menu_view = 2131492919;
    public static final int prescription_footer = 2131492942;
    public static final int row_expand_list_header = 2131492945;
    public static final int row_icd10_page = 2131492946;
    public static final int row_search_page = 2131492947;
    public static final int select_icd10 = 2131492951;
    public static final int text_view_button = 2131492958;
    public static final int view_pager_fragment = 2131492959;

    private layout() {
    }
  }

  public static final class menu {
    public static final int main = 2131558401;

    private menu() {
    }
  }

  public static final class mipmap {
    public static final int ic_launcher = 2131623936;
    public static final int ic_launcher_background = 2131623937;
    public static final int ic_launcher_foreground = 2131623938;
    public static final int ic_launcher_round = 2131623939;

    private mipmap() {
    }
  }

  public static final class string {
    public static final int aboutCaption = 2131755043;
    public static final int aboutMenu = 2131755044;
    public static final int action_settings = 2131755051;
    public static final int add_text = 2131755055;
    public static final int app = 2131755060;
    public static final int app_firebase = 2131755067;
    public static final int app_for_html_adverts = 2131755068;
    public static final int app_name = 2131755072;
    public static final int atc = 2131755076;
    public static final int atcCodes = 2131755077;
    public static final int atcMenu = 2131755078;
    public static final int atcTitle = 2131755079;
    public static final int availableDrugsForICD10Code = 2131755082;
    public static final int base_url = 2131755087;
    public static final int cancel = 2131755093;
    public static final int clearHistory = 2131755116;
    public static final int default_web_client_id = 2131755136;
    public static final int description = 2131755140;
    public static final int descriptionTitle = 2131755141;
    public static final int drugForAtcCode = 2131755170;
    public static final int drugVersions = 2131755172;
    public static final int drugs = 2131755173;
    public static final int drugsAvailableForInn = 2131755174;
    public static final int drugsMenu = 2131755176;
    public static final int drugsTitle = 2131755177;
    public static final int dummy = 2131755179;
    public static final int exitMenu = 2131755212;
    public static final int firebase_database_url = 2131755219;
    public static final int first_atc_title = 2131755220;
    public static final int first_drugs_title = 2131755221;
    public static final int first_icd10_title = 2131755222;
    public static final int first_inn_title = 2131755223;
    public static final int gcm_defaultSenderId = 2131755228;
    public static final int generalInfo = 2131755229;
    public static final int giveMode = 2131755235;
    public static final int google_api_key = 2131755238;
    public static final int google_app_id = 2131755239;
    public static final int google_crash_reporting_api_key = 2131755240;
    public static final int google_storage_bucket = 2131755241;
    public static final int icd10 = 2131755250;
    public static final int icd10List = 2131755252;
    public static final int icd10Menu = 2131755253;
    public static final int icd10Title = 2131755255;
    public static final int inn = 2131755275;
    public static final int innList = 2131755276;
    public static final int innMenu = 2131755277;
    public static final int innTitle = 2131755278;
    public static final int makePrescription = 2131755307;
    public static final int noDrugTitle = 2131755321;
    public static final int numbers = 2131755337;
    public static final int project_id = 2131755356;
    public static final int recommended_header = 2131755370;
    public static final int remove = 2131755378;
    public static final int searchCategories = 2131755386;
    public static final int searchCategoriesTitle = 2131755387;
    public static final int search_hint = 2131755388;
    public static final int send_no_drug_text = 2131755392;
    public static final int thereIsUnknownError = 2131755412;
    public static final int title_activity_splash = 2131755415;
    public static final int update_action = 2131755432;
    public static final int update_management = 2131755433;
    public static final int update_message = 2131755434;

    private string() {
    }
  }

  public static final class style {
    public static final int ActionBarStyle = 2131820544;
    public static final int AppBaseTheme = 2131820551;
    public static final int AppTheme = 2131820554;
    public static final int AppTheme_Checkbox = 2131820555;
    public static final int AppTheme_Checkbox_Right = 2131820556;
    public static final int AppTheme_FragmentHeader = 2131820560;
    public static final int AppTheme_NoTitle = 2131820564;
    public static final int BaseDialog = 2131820731;
    public static final int CustomDialog = 2131820737;
    public static final int DialogTitle = 2131820738;
    public static final int PaddingStyle = 2131820750;
    public static final int SpinnerStyle = 2131820813;
    public static final int Theme_Dialog = 2131820894;

    private style() {
    }
  }

  public static final class xml {
    public static final int preferences = 2131951617;
    public static final int shortcuts = 2131951618;

    private xml() {
    }
  }
}

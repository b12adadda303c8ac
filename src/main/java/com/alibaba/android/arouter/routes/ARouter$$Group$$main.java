/*
 * Registers the screens of the route group "main" with the router by filling a map from path to
 * RouteMeta. The router passes its shared route table into loadInto, and each put adds one entry.
 * The key is the mixed-case path, and the value records the activity class, a lowercased copy of
 * the path, the group name, the injectable extras with their type codes, a priority and an extra
 * value. The map passed in is the only state touched, so a second call just replaces the same
 * seventy-two keys with identical entries.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.example.coollearning.ui.activity.AccountSetUpActivity;
import com.example.coollearning.ui.activity.AddClassActivity;
import com.example.coollearning.ui.activity.AgreementActivity;
import com.example.coollearning.ui.activity.AutographActivity;
import com.example.coollearning.ui.activity.BinDingPhoneActivity;
import com.example.coollearning.ui.activity.CatalogueActivity;
import com.example.coollearning.ui.activity.ChoiceVideoActivity;
import com.example.coollearning.ui.activity.ClassActivity;
import com.example.coollearning.ui.activity.ClassActivityDetails;
import com.example.coollearning.ui.activity.ClassShareMyScActivit;
import com.example.coollearning.ui.activity.ClassShareMykJActivity;
import com.example.coollearning.ui.activity.CollectionActivity;
import com.example.coollearning.ui.activity.CoursewareActivity;
import com.example.coollearning.ui.activity.CoursewareSouSuoActivity;
import com.example.coollearning.ui.activity.CoursewareTwoActivity;
import com.example.coollearning.ui.activity.DouYinActivity;
import com.example.coollearning.ui.activity.DraftsActivity;
import com.example.coollearning.ui.activity.ExperimentDetailsActivity;
import com.example.coollearning.ui.activity.GuidePageActivity;
import com.example.coollearning.ui.activity.HjPreviewActivity;
import com.example.coollearning.ui.activity.HorizontalChoiceActivity;
import com.example.coollearning.ui.activity.HorizontalMyUploadActivity;
import com.example.coollearning.ui.activity.HorizontalScreenActivity;
import com.example.coollearning.ui.activity.HorizontalvideoActivity;
import com.example.coollearning.ui.activity.ImageActivity;
import com.example.coollearning.ui.activity.ImageActivityTwo;
import com.example.coollearning.ui.activity.InvitationCodeActivity;
import com.example.coollearning.ui.activity.LaunchActivity;
import com.example.coollearning.ui.activity.LocationActivity;
import com.example.coollearning.ui.activity.LoginActivity;
import com.example.coollearning.ui.activity.LoginPhoneActivity;
import com.example.coollearning.ui.activity.MainActivity;
import com.example.coollearning.ui.activity.MakeComplaintsActivity;
import com.example.coollearning.ui.activity.MaterialActivity;
import com.example.coollearning.ui.activity.MicroClassActivity;
import com.example.coollearning.ui.activity.ModifyNameActivity;
import com.example.coollearning.ui.activity.MyTitleTwoActivity;
import com.example.coollearning.ui.activity.MyVerticalvideoPlayActivity;
import com.example.coollearning.ui.activity.MykJActivity;
import com.example.coollearning.ui.activity.PlayHistoryActivity;
import com.example.coollearning.ui.activity.PreservationChoiceActivity;
import com.example.coollearning.ui.activity.PreservationScActivity;
import com.example.coollearning.ui.activity.PreservationkJActivity;
import com.example.coollearning.ui.activity.RelationMaterActivity;
import com.example.coollearning.ui.activity.ReplacePhoneActivity;
import com.example.coollearning.ui.activity.SckPPTActivity;
import com.example.coollearning.ui.activity.SckSearchActivity;
import com.example.coollearning.ui.activity.SearchActivity;
import com.example.coollearning.ui.activity.SelectClassActivity;
import com.example.coollearning.ui.activity.SelectLabelActivity;
import com.example.coollearning.ui.activity.SetUpActivity;
import com.example.coollearning.ui.activity.SubjectADetailsActivity;
import com.example.coollearning.ui.activity.SubjectASearchActivity;
import com.example.coollearning.ui.activity.SubjectActivity;
import com.example.coollearning.ui.activity.TPControllerActivity;
import com.example.coollearning.ui.activity.TPControllerSearchActivity;
import com.example.coollearning.ui.activity.TPPhotoViewActivity;
import com.example.coollearning.ui.activity.TextBookActivity;
import com.example.coollearning.ui.activity.TextBookDetailsActivity;
import com.example.coollearning.ui.activity.TextBookSearchActivity;
import com.example.coollearning.ui.activity.TitleTwoActivity;
import com.example.coollearning.ui.activity.TpInActivity;
import com.example.coollearning.ui.activity.UserInformationActivity;
import com.example.coollearning.ui.activity.UserMessageActivity;
import com.example.coollearning.ui.activity.VerificationPhoneActivity;
import com.example.coollearning.ui.activity.VerticalMyUploadActivity;
import com.example.coollearning.ui.activity.VerticalScreenActivity;
import com.example.coollearning.ui.activity.VerticalvideoActivity;
import com.example.coollearning.ui.activity.VerticalvideoPlayActivity;
import com.example.coollearning.ui.activity.VerticalvideoTwoActivity;
import com.example.coollearning.ui.activity.WebActivity;
import com.example.coollearning.ui.activity.WelcomeActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Implements ARouter's IRouteGroup, so the router's loading code creates and calls this class; app
 * code does not. Every entry below names the group "main", which is also the first segment of each
 * key.
 */
public class ARouter$$Group$$main implements IRouteGroup {
  /**
   * loadInto only puts into atlas and never reads or removes anything, so entries under other keys
   * survive, and a key that is already present is overwritten. The arguments to each build call
   * are, in order: the route type, the destination class, the path, the group, a map of parameter
   * types (null when there are none), the priority -1, and Integer.MIN_VALUE as the extra value.
   * The last two are the Route annotation's defaults.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Each parameter map uses double-brace initialisation: an anonymous HashMap subclass whose
    // instance initialiser calls put. Its Integer values are ordinals of ARouter's TypeKind enum.
    // When a route is opened from a URI, the router uses them to convert each query parameter's
    // text into that type before adding it to the extras. Here oldPhone is 8, the string kind, so
    // its value is passed through as text.
    atlas.put("/main/AccountSetUpActivity", RouteMeta.build(RouteType.ACTIVITY, AccountSetUpActivity.class, "/main/accountsetupactivity", "main", new HashMap<String, Integer>() {{put("oldPhone", 8); }}, -1, -2147483648));
    // A null map means no typed parameters are declared for AddClassActivity, so query parameters
    // on a URI get no per-key type conversion.
    atlas.put("/main/AddClassActivity", RouteMeta.build(RouteType.ACTIVITY, AddClassActivity.class, "/main/addclassactivity", "main", null, -1, -2147483648));
    // 3 is the int kind. Opening /main/AgreementActivity?type=2 puts the int 2 under "type", while
    // a value such as "abc" cannot be parsed as an int.
    atlas.put("/main/AgreementActivity", RouteMeta.build(RouteType.ACTIVITY, AgreementActivity.class, "/main/agreementactivity", "main", new HashMap<String, Integer>() {{put("type", 3); }}, -1, -2147483648));
    atlas.put("/main/AutographActivity", RouteMeta.build(RouteType.ACTIVITY, AutographActivity.class, "/main/autographactivity", "main", null, -1, -2147483648));
    // The token comes in as a string-kind extra (8). Keys are matched by exact name, so a query
    // parameter spelled differently is not typed by this map.
    atlas.put("/main/BinDingPhoneActivity", RouteMeta.build(RouteType.ACTIVITY, BinDingPhoneActivity.class, "/main/bindingphoneactivity", "main", new HashMap<String, Integer>() {{put("token", 8); }}, -1, -2147483648));
    atlas.put("/main/CatalogueActivity", RouteMeta.build(RouteType.ACTIVITY, CatalogueActivity.class, "/main/catalogueactivity", "main", null, -1, -2147483648));
    // ChoiceVideoActivity and PreservationChoiceActivity, further down, both declare a single
    // string-kind "path" extra.
    atlas.put("/main/ChoiceVideoActivity", RouteMeta.build(RouteType.ACTIVITY, ChoiceVideoActivity.class, "/main/choicevideoactivity", "main", new HashMap<String, Integer>() {{put("path", 8); }}, -1, -2147483648));
    // The key here is "getType" and not "type", so a caller must use that exact name for the value
    // to be converted to int.
    atlas.put("/main/ClassActivity", RouteMeta.build(RouteType.ACTIVITY, ClassActivity.class, "/main/classactivity", "main", new HashMap<String, Integer>() {{put("getType", 3); }}, -1, -2147483648));
    // "id" as a string kind (8) is repeated across many routes below. It is typed as text, not as
    // a number, so ids pass through unchanged, including leading zeros.
    atlas.put("/main/ClassActivityDetails", RouteMeta.build(RouteType.ACTIVITY, ClassActivityDetails.class, "/main/classactivitydetails", "main", new HashMap<String, Integer>() {{put("id", 8); }}, -1, -2147483648));
    atlas.put("/main/ClassShareMyScActivit", RouteMeta.build(RouteType.ACTIVITY, ClassShareMyScActivit.class, "/main/classsharemyscactivit", "main", new HashMap<String, Integer>() {{put("id", 8); }}, -1, -2147483648));
    atlas.put("/main/ClassShareMykJActivity", RouteMeta.build(RouteType.ACTIVITY, ClassShareMykJActivity.class, "/main/classsharemykjactivity", "main", new HashMap<String, Integer>() {{put("id", 8); }}, -1, -2147483648));
    atlas.put("/main/CollectionActivity", RouteMeta.build(RouteType.ACTIVITY, CollectionActivity.class, "/main/collectionactivity", "main", null, -1, -2147483648));
    atlas.put("/main/CoursewareActivity", RouteMeta.build(RouteType.ACTIVITY, CoursewareActivity.class, "/main/coursewareactivity", "main", null, -1, -2147483648));
    atlas.put("/main/CoursewareSouSuoActivity", RouteMeta.build(RouteType.ACTIVITY, CoursewareSouSuoActivity.class, "/main/coursewaresousuoactivity", "main", null, -1, -2147483648));
    // One map mixes three kinds: foreignId is a string (8), draftsId is an int (3), and anInt is
    // 9, the serializable kind. The order of keys in a HashMap does not matter, because each key
    // is looked up on its own.
    atlas.put("/main/CoursewareTwoActivity", RouteMeta.build(RouteType.ACTIVITY, CoursewareTwoActivity.class, "/main/coursewaretwoactivity", "main", new HashMap<String, Integer>() {{put("foreignId", 8); put("draftsId", 3); put("anInt", 9); }}, -1, -2147483648));
    // Both pos and page are int-kind extras. A URI carrying ?pos=3&page=1 yields two int extras.
    atlas.put("/main/DouYinActivity", RouteMeta.build(RouteType.ACTIVITY, DouYinActivity.class, "/main/douyinactivity", "main", new HashMap<String, Integer>() {{put("pos", 3); put("page", 3); }}, -1, -2147483648));
    atlas.put("/main/DraftsActivity", RouteMeta.build(RouteType.ACTIVITY, DraftsActivity.class, "/main/draftsactivity", "main", new HashMap<String, Integer>() {{put("pos", 3); }}, -1, -2147483648));
    // aBoolean is 0, the boolean kind. The other four keys are strings, so number is carried as
    // text, not as an int.
    atlas.put("/main/ExperimentDetailsActivity", RouteMeta.build(RouteType.ACTIVITY, ExperimentDetailsActivity.class, "/main/experimentdetailsactivity", "main", new HashMap<String, Integer>() {{put("number", 8); put("aBoolean", 0); put("name", 8); put("id", 8); put("url", 8); }}, -1, -2147483648));
    atlas.put("/main/GuidePageActivity", RouteMeta.build(RouteType.ACTIVITY, GuidePageActivity.class, "/main/guidepageactivity", "main", null, -1, -2147483648));
    // Three kinds again: foreignId is a string, ty is an int, and object is serializable (9). The
    // name "object" is used as it stands.
    atlas.put("/main/HjPreviewActivity", RouteMeta.build(RouteType.ACTIVITY, HjPreviewActivity.class, "/main/hjpreviewactivity", "main", new HashMap<String, Integer>() {{put("foreignId", 8); put("ty", 3); put("object", 9); }}, -1, -2147483648));
    // arrayList is declared with the serializable kind (9) and type with the int kind (3).
    atlas.put("/main/HorizontalChoiceActivity", RouteMeta.build(RouteType.ACTIVITY, HorizontalChoiceActivity.class, "/main/horizontalchoiceactivity", "main", new HashMap<String, Integer>() {{put("arrayList", 9); put("type", 3); }}, -1, -2147483648));
    atlas.put("/main/HorizontalMyUploadActivity", RouteMeta.build(RouteType.ACTIVITY, HorizontalMyUploadActivity.class, "/main/horizontalmyuploadactivity", "main", null, -1, -2147483648));
    atlas.put("/main/HorizontalScreenActivity", RouteMeta.build(RouteType.ACTIVITY, HorizontalScreenActivity.class, "/main/horizontalscreenactivity", "main", null, -1, -2147483648));
    // Nine typed extras. position is 4, the long kind, so a URI value such as ?position=120
    // becomes a long, not an int. type is an int and the other seven are strings.
    atlas.put("/main/HorizontalvideoActivity", RouteMeta.build(RouteType.ACTIVITY, HorizontalvideoActivity.class, "/main/horizontalvideoactivity", "main", new HashMap<String, Integer>() {{put("text4_type", 8); put("title_name", 8); put("id", 8); put("position", 4); put("text3_type", 8); put("type", 3); put("url", 8); put("text4_number", 8); put("text3_number", 8); }}, -1, -2147483648));
    // ImageActivity, ImageActivityTwo and VerticalvideoTwoActivity declare the same nine keys with
    // the same kinds. One set of extras therefore fits all three, but each map is a separate
    // object, so editing one route leaves the others unchanged.
    atlas.put("/main/ImageActivity", RouteMeta.build(RouteType.ACTIVITY, ImageActivity.class, "/main/imageactivity", "main", new HashMap<String, Integer>() {{put("number", 8); put("aBoolean", 0); put("pos", 3); put("name", 8); put("kjid", 8); put("id", 8); put("type", 3); put("ifTempMaterial", 3); put("url", 8); }}, -1, -2147483648));
    // This map matches the one for ImageActivity key for key. Among these, ifTempMaterial and pos
    // are int kinds, aBoolean is boolean, and the rest are strings.
    atlas.put("/main/ImageActivityTwo", RouteMeta.build(RouteType.ACTIVITY, ImageActivityTwo.class, "/main/imageactivitytwo", "main", new HashMap<String, Integer>() {{put("number", 8); put("aBoolean", 0); put("pos", 3); put("name", 8); put("kjid", 8); put("id", 8); put("type", 3); put("ifTempMaterial", 3); put("url", 8); }}, -1, -2147483648));
    atlas.put("/main/InvitationCodeActivity", RouteMeta.build(RouteType.ACTIVITY, InvitationCodeActivity.class, "/main/invitationcodeactivity", "main", null, -1, -2147483648));
    atlas.put("/main/LaunchActivity", RouteMeta.build(RouteType.ACTIVITY, LaunchActivity.class, "/main/launchactivity", "main", null, -1, -2147483648));
    // Both address and school are string-kind extras, so URI text for them is stored without
    // conversion.
    atlas.put("/main/LocationActivity", RouteMeta.build(RouteType.ACTIVITY, LocationActivity.class, "/main/locationactivity", "main", new HashMap<String, Integer>() {{put("address", 8); put("school", 8); }}, -1, -2147483648));
    atlas.put("/main/LoginActivity", RouteMeta.build(RouteType.ACTIVITY, LoginActivity.class, "/main/loginactivity", "main", null, -1, -2147483648));
    atlas.put("/main/LoginPhoneActivity", RouteMeta.build(RouteType.ACTIVITY, LoginPhoneActivity.class, "/main/loginphoneactivity", "main", null, -1, -2147483648));
    // MainActivity declares only pos, as an int (3). MaterialActivity and DraftsActivity declare
    // the same single key and kind.
    atlas.put("/main/MainActivity", RouteMeta.build(RouteType.ACTIVITY, MainActivity.class, "/main/mainactivity", "main", new HashMap<String, Integer>() {{put("pos", 3); }}, -1, -2147483648));
    atlas.put("/main/MakeComplaintsActivity", RouteMeta.build(RouteType.ACTIVITY, MakeComplaintsActivity.class, "/main/makecomplaintsactivity", "main", null, -1, -2147483648));
    atlas.put("/main/MaterialActivity", RouteMeta.build(RouteType.ACTIVITY, MaterialActivity.class, "/main/materialactivity", "main", new HashMap<String, Integer>() {{put("pos", 3); }}, -1, -2147483648));
    atlas.put("/main/MicroClassActivity", RouteMeta.build(RouteType.ACTIVITY, MicroClassActivity.class, "/main/microclassactivity", "main", null, -1, -2147483648));
    // title is the only declared extra, and it is a string.
    atlas.put("/main/ModifyNameActivity", RouteMeta.build(RouteType.ACTIVITY, ModifyNameActivity.class, "/main/modifynameactivity", "main", new HashMap<String, Integer>() {{put("title", 8); }}, -1, -2147483648));
    // ids and iqd are two distinct string keys. type is an int, so a URI supplying both ids and
    // type yields one string extra and one int extra.
    atlas.put("/main/MyTitleTwoActivity", RouteMeta.build(RouteType.ACTIVITY, MyTitleTwoActivity.class, "/main/mytitletwoactivity", "main", new HashMap<String, Integer>() {{put("ids", 8); put("title_name", 8); put("type", 3); put("iqd", 8); }}, -1, -2147483648));
    // position here is the long kind (4), as it is for the other video routes. title_name and url
    // are strings.
    atlas.put("/main/MyVerticalvideoPlayActivity", RouteMeta.build(RouteType.ACTIVITY, MyVerticalvideoPlayActivity.class, "/main/myverticalvideoplayactivity", "main", new HashMap<String, Integer>() {{put("title_name", 8); put("position", 4); put("url", 8); }}, -1, -2147483648));
    atlas.put("/main/MykJActivity", RouteMeta.build(RouteType.ACTIVITY, MykJActivity.class, "/main/mykjactivity", "main", null, -1, -2147483648));
    atlas.put("/main/PlayHistoryActivity", RouteMeta.build(RouteType.ACTIVITY, PlayHistoryActivity.class, "/main/playhistoryactivity", "main", null, -1, -2147483648));
    atlas.put("/main/PreservationChoiceActivity", RouteMeta.build(RouteType.ACTIVITY, PreservationChoiceActivity.class, "/main/preservationchoiceactivity", "main", new HashMap<String, Integer>() {{put("path", 8); }}, -1, -2147483648));
    // Five keys, two of them serializable (localMedia and List). Map keys are case-sensitive, so
    // the extra must be named "List" with a capital L.
    atlas.put("/main/PreservationScActivity", RouteMeta.build(RouteType.ACTIVITY, PreservationScActivity.class, "/main/preservationscactivity", "main", new HashMap<String, Integer>() {{put("ty", 3); put("localMedia", 9); put("List", 9); put("id", 8); put("type", 3); }}, -1, -2147483648));
    // foreignId and id are both strings. The same foreignId key appears with the string kind on
    // CoursewareTwoActivity and HjPreviewActivity.
    atlas.put("/main/PreservationkJActivity", RouteMeta.build(RouteType.ACTIVITY, PreservationkJActivity.class, "/main/preservationkjactivity", "main", new HashMap<String, Integer>() {{put("foreignId", 8); put("id", 8); }}, -1, -2147483648));
    atlas.put("/main/RelationMaterActivity", RouteMeta.build(RouteType.ACTIVITY, RelationMaterActivity.class, "/main/relationmateractivity", "main", null, -1, -2147483648));
    // ReplacePhoneActivity, SetUpActivity, VerificationPhoneActivity and AccountSetUpActivity each
    // declare a single string-kind oldPhone extra.
    atlas.put("/main/ReplacePhoneActivity", RouteMeta.build(RouteType.ACTIVITY, ReplacePhoneActivity.class, "/main/replacephoneactivity", "main", new HashMap<String, Integer>() {{put("oldPhone", 8); }}, -1, -2147483648));
    atlas.put("/main/SckPPTActivity", RouteMeta.build(RouteType.ACTIVITY, SckPPTActivity.class, "/main/sckpptactivity", "main", new HashMap<String, Integer>() {{put("id", 8); }}, -1, -2147483648));
    atlas.put("/main/SckSearchActivity", RouteMeta.build(RouteType.ACTIVITY, SckSearchActivity.class, "/main/scksearchactivity", "main", null, -1, -2147483648));
    atlas.put("/main/SearchActivity", RouteMeta.build(RouteType.ACTIVITY, SearchActivity.class, "/main/searchactivity", "main", null, -1, -2147483648));
    // id is a string and type is an int, so ?id=5&type=5 puts the string "5" and the int 5 into
    // the extras.
    atlas.put("/main/SelectClassActivity", RouteMeta.build(RouteType.ACTIVITY, SelectClassActivity.class, "/main/selectclassactivity", "main", new HashMap<String, Integer>() {{put("id", 8); put("type", 3); }}, -1, -2147483648));
    atlas.put("/main/SelectLabelActivity", RouteMeta.build(RouteType.ACTIVITY, SelectLabelActivity.class, "/main/selectlabelactivity", "main", null, -1, -2147483648));
    atlas.put("/main/SetUpActivity", RouteMeta.build(RouteType.ACTIVITY, SetUpActivity.class, "/main/setupactivity", "main", new HashMap<String, Integer>() {{put("oldPhone", 8); }}, -1, -2147483648));
    // The only declared extra is type, of the int kind.
    atlas.put("/main/SubjectADetailsActivity", RouteMeta.build(RouteType.ACTIVITY, SubjectADetailsActivity.class, "/main/subjectadetailsactivity", "main", new HashMap<String, Integer>() {{put("type", 3); }}, -1, -2147483648));
    atlas.put("/main/SubjectASearchActivity", RouteMeta.build(RouteType.ACTIVITY, SubjectASearchActivity.class, "/main/subjectasearchactivity", "main", null, -1, -2147483648));
    atlas.put("/main/SubjectActivity", RouteMeta.build(RouteType.ACTIVITY, SubjectActivity.class, "/main/subjectactivity", "main", null, -1, -2147483648));
    // ids and fileType are both declared as strings, so a numeric-looking fileType still arrives
    // as text.
    atlas.put("/main/TPControllerActivity", RouteMeta.build(RouteType.ACTIVITY, TPControllerActivity.class, "/main/tpcontrolleractivity", "main", new HashMap<String, Integer>() {{put("ids", 8); put("fileType", 8); }}, -1, -2147483648));
    atlas.put("/main/TPControllerSearchActivity", RouteMeta.build(RouteType.ACTIVITY, TPControllerSearchActivity.class, "/main/tpcontrollersearchactivity", "main", null, -1, -2147483648));
    // The single string-kind extra is named "phth" and must be passed under exactly that name.
    atlas.put("/main/TPPhotoViewActivity", RouteMeta.build(RouteType.ACTIVITY, TPPhotoViewActivity.class, "/main/tpphotoviewactivity", "main", new HashMap<String, Integer>() {{put("phth", 8); }}, -1, -2147483648));
    atlas.put("/main/TextBookActivity", RouteMeta.build(RouteType.ACTIVITY, TextBookActivity.class, "/main/textbookactivity", "main", null, -1, -2147483648));
    // TextBookDetailsActivity, TitleTwoActivity, UserInformationActivity and SckPPTActivity each
    // declare a single string-kind id.
    atlas.put("/main/TextBookDetailsActivity", RouteMeta.build(RouteType.ACTIVITY, TextBookDetailsActivity.class, "/main/textbookdetailsactivity", "main", new HashMap<String, Integer>() {{put("id", 8); }}, -1, -2147483648));
    atlas.put("/main/TextBookSearchActivity", RouteMeta.build(RouteType.ACTIVITY, TextBookSearchActivity.class, "/main/textbooksearchactivity", "main", null, -1, -2147483648));
    atlas.put("/main/TitleTwoActivity", RouteMeta.build(RouteType.ACTIVITY, TitleTwoActivity.class, "/main/titletwoactivity", "main", new HashMap<String, Integer>() {{put("id", 8); }}, -1, -2147483648));
    atlas.put("/main/TpInActivity", RouteMeta.build(RouteType.ACTIVITY, TpInActivity.class, "/main/tpinactivity", "main", null, -1, -2147483648));
    atlas.put("/main/UserInformationActivity", RouteMeta.build(RouteType.ACTIVITY, UserInformationActivity.class, "/main/userinformationactivity", "main", new HashMap<String, Integer>() {{put("id", 8); }}, -1, -2147483648));
    atlas.put("/main/UserMessageActivity", RouteMeta.build(RouteType.ACTIVITY, UserMessageActivity.class, "/main/usermessageactivity", "main", null, -1, -2147483648));
    atlas.put("/main/VerificationPhoneActivity", RouteMeta.build(RouteType.ACTIVITY, VerificationPhoneActivity.class, "/main/verificationphoneactivity", "main", new HashMap<String, Integer>() {{put("oldPhone", 8); }}, -1, -2147483648));
    atlas.put("/main/VerticalMyUploadActivity", RouteMeta.build(RouteType.ACTIVITY, VerticalMyUploadActivity.class, "/main/verticalmyuploadactivity", "main", null, -1, -2147483648));
    atlas.put("/main/VerticalScreenActivity", RouteMeta.build(RouteType.ACTIVITY, VerticalScreenActivity.class, "/main/verticalscreenactivity", "main", null, -1, -2147483648));
    // This map is identical in keys and kinds to HorizontalvideoActivity's: nine extras, with
    // position long, type int and the remaining seven strings.
    atlas.put("/main/VerticalvideoActivity", RouteMeta.build(RouteType.ACTIVITY, VerticalvideoActivity.class, "/main/verticalvideoactivity", "main", new HashMap<String, Integer>() {{put("text4_type", 8); put("title_name", 8); put("id", 8); put("position", 4); put("text3_type", 8); put("type", 3); put("url", 8); put("text4_number", 8); put("text3_number", 8); }}, -1, -2147483648));
    // Two boolean-kind flags (aboolean_sc and aboolean_dz) sit alongside dz_number and sc_number,
    // which are strings and not ints. A numeric counter passed by URI therefore stays text.
    // position is long.
    atlas.put("/main/VerticalvideoPlayActivity", RouteMeta.build(RouteType.ACTIVITY, VerticalvideoPlayActivity.class, "/main/verticalvideoplayactivity", "main", new HashMap<String, Integer>() {{put("aboolean_sc", 0); put("dz_number", 8); put("sc_number", 8); put("aboolean_dz", 0); put("title_name", 8); put("id", 8); put("position", 4); put("url", 8); }}, -1, -2147483648));
    // This is the third copy of the nine-key map shared with ImageActivity and ImageActivityTwo.
    atlas.put("/main/VerticalvideoTwoActivity", RouteMeta.build(RouteType.ACTIVITY, VerticalvideoTwoActivity.class, "/main/verticalvideotwoactivity", "main", new HashMap<String, Integer>() {{put("number", 8); put("aBoolean", 0); put("pos", 3); put("name", 8); put("kjid", 8); put("id", 8); put("type", 3); put("ifTempMaterial", 3); put("url", 8); }}, -1, -2147483648));
    // url is a string-kind extra. A URI query value for it is copied as text, so any encoding it
    // carries is preserved as given.
    atlas.put("/main/WebActivity", RouteMeta.build(RouteType.ACTIVITY, WebActivity.class, "/main/webactivity", "main", new HashMap<String, Integer>() {{put("url", 8); }}, -1, -2147483648));
    // The last entry. The puts are ordered alphabetically by class name, and that order has no
    // effect on lookups, which go by key.
    atlas.put("/main/WelcomeActivity", RouteMeta.build(RouteType.ACTIVITY, WelcomeActivity.class, "/main/welcomeactivity", "main", null, -1, -2147483648));
  }
}

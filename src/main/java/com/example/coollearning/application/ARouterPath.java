/*
 * Holds the navigation path strings for the app's screens. Each path is returned by a static
 * getter as "/main/" followed by a screen name. Nothing is stored or computed: every getter
 * returns its own string literal, so any caller that builds or matches a path elsewhere must use
 * exactly the same text. One path, the one for PreservationScActivity, is also exposed as a public
 * constant beside its getter.
 */
package com.example.coollearning.application;

/**
 * The class has no instance state; every member is static, so it is used without creating an
 * object.
 */
public class ARouterPath {
    /**
     * Every path here shares the "/main/" prefix. A new entry should keep that form so it stays
     * consistent with the rest.
     */
    public static String getMainActivity() {
        return "/main/MainActivity";
    }

    public static String getLoginActivity() {
        return "/main/LoginActivity";
    }

    public static String getLoginPhoneActivity() {
        return "/main/LoginPhoneActivity";
    }

    public static String getGuidePageActivity() {
        return "/main/GuidePageActivity";
    }

    public static String getWelcomeActivity() {
        return "/main/WelcomeActivity";
    }

    public static String getLaunchActivity() {
        return "/main/LaunchActivity";
    }

    /**
     * The returned text keeps the name's letter case exactly, so "Tp" here and "TP" in the
     * controller entries below are different paths.
     */
    public static String getTpInActivity() {
        return "/main/TpInActivity";
    }

    public static String getInvitationCodeActivity() {
        return "/main/InvitationCodeActivity";
    }

    public static String getBinDingPhoneActivity() {
        return "/main/BinDingPhoneActivity";
    }

    public static String getCoursewareTwoActivity() {
        return "/main/CoursewareTwoActivity";
    }

    public static String getTitleTwoActivity() {
        return "/main/TitleTwoActivity";
    }

    public static String getCatalogueActivity() {
        return "/main/CatalogueActivity";
    }

    /**
     * Names with "Two" in the middle, such as this one, are separate from their plain counterparts
     * like "/main/VerticalvideoActivity", and each returns its own path.
     */
    public static String getVerticalvideoTwoActivity() {
        return "/main/VerticalvideoTwoActivity";
    }

    public static String getHorizontalScreenActivity() {
        return "/main/HorizontalScreenActivity";
    }

    public static String getVerticalScreenActivity() {
        return "/main/VerticalScreenActivity";
    }

    public static String getMaterialActivity() {
        return "/main/MaterialActivity";
    }

    public static String getHorizontalMyUploadActivity() {
        return "/main/HorizontalMyUploadActivity";
    }

    public static String getVerticalMyUploadActivity() {
        return "/main/VerticalMyUploadActivity";
    }

    public static String getHorizontalvideoActivity() {
        return "/main/HorizontalvideoActivity";
    }

    public static String getVerticalvideoActivity() {
        return "/main/VerticalvideoActivity";
    }

    public static String getCoursewareActivity() {
        return "/main/CoursewareActivity";
    }

    public static String getSubjectActivity() {
        return "/main/SubjectActivity";
    }

    public static String getTextBookActivity() {
        return "/main/TextBookActivity";
    }

    public static String getMicroClassActivity() {
        return "/main/MicroClassActivity";
    }

    public static String getMykJActivity() {
        return "/main/MykJActivity";
    }

    public static String getRelationMaterActivity() {
        return "/main/RelationMaterActivity";
    }

    public static String getDouYinActivity() {
        return "/main/DouYinActivity";
    }

    public static String getCollectionActivity() {
        return "/main/CollectionActivity";
    }

    public static String getPlayHistoryActivity() {
        return "/main/PlayHistoryActivity";
    }

    public static String getImageActivity() {
        return "/main/ImageActivity";
    }

    public static String getMyVerticalvideoPlayActivity() {
        return "/main/MyVerticalvideoPlayActivity";
    }

    public static String getVerticalvideoPlayActivity() {
        return "/main/VerticalvideoPlayActivity";
    }

    /**
     * Here "Two" ends the name, giving "/main/ImageActivityTwo" rather than the "...TwoActivity"
     * form used by other entries; callers must use this exact spelling.
     */
    public static String getImageActivityTwo() {
        return "/main/ImageActivityTwo";
    }

    public static String getPreservationChoiceActivity() {
        return "/main/PreservationChoiceActivity";
    }

    public static String getHorizontalChoiceActivity() {
        return "/main/HorizontalChoiceActivity";
    }

    public static String getAccountSetUpActivity() {
        return "/main/AccountSetUpActivity";
    }

    public static String getUserInformationActivity() {
        return "/main/UserInformationActivity";
    }

    public static String getAgreementActivity() {
        return "/main/AgreementActivity";
    }

    public static String getSetUpActivity() {
        return "/main/SetUpActivity";
    }

    public static String getModifyNameActivity() {
        return "/main/ModifyNameActivity";
    }

    public static String getVerificationPhoneActivity() {
        return "/main/VerificationPhoneActivity";
    }

    public static String getAutographActivity() {
        return "/main/AutographActivity";
    }

    public static String getMyTitleTwoActivity() {
        return "/main/MyTitleTwoActivity";
    }

    public static String getChoiceVideoActivity() {
        return "/main/ChoiceVideoActivity";
    }

    public static String getLocationActivity() {
        return "/main/LocationActivity";
    }

    public static String getSelectClassActivity() {
        return "/main/SelectClassActivity";
    }

    public static String getWebActivity() {
        return "/main/WebActivity";
    }

    /**
     * The path is spelled exactly like the method name and ends in "ScActivit", so it is not the
     * same text as "/main/ClassShareMyScActivity".
     */
    public static String getClassShareMyScActivit() {
        return "/main/ClassShareMyScActivit";
    }

    public static String getClassShareMykJActivity() {
        return "/main/ClassShareMykJActivity";
    }

    public static String getClassActivity() {
        return "/main/ClassActivity";
    }

    public static String getUserMessageActivity() {
        return "/main/UserMessageActivity";
    }

    /**
     * "Details" follows "Activity" in this name, so the path is "/main/ClassActivityDetails" and
     * not "/main/ClassDetailsActivity".
     */
    public static String getClassActivityDetails() {
        return "/main/ClassActivityDetails";
    }

    public static String getAddClassActivity() {
        return "/main/AddClassActivity";
    }

    /**
     * Holds the same text that getPreservationScActivity returns. As a compile-time constant it
     * can be used where only constants are allowed, such as an annotation value, and the two must
     * be changed together.
     */
    public static final String PreservationScActivity = "/main/PreservationScActivity";

    /**
     * Returns its own literal equal to the constant above rather than the constant itself, so
     * editing one leaves the other unchanged.
     */
    public static String getPreservationScActivity() {
        return "/main/PreservationScActivity";
    }

    public static String getPreservationkJActivity() {
        return "/main/PreservationkJActivity";
    }

    public static String getReplacePhoneActivity() {
        return "/main/ReplacePhoneActivity";
    }

    public static String getSearchActivity() {
        return "/main/SearchActivity";
    }

    public static String getMakeComplaintsActivity() {
        return "/main/MakeComplaintsActivity";
    }

    public static String getSckPPTActivity() {
        return "/main/SckPPTActivity";
    }

    public static String getSckSearchActivity() {
        return "/main/SckSearchActivity";
    }

    public static String getCoursewareSouSuoActivity() {
        return "/main/CoursewareSouSuoActivity";
    }

    public static String getSubjectASearchActivity() {
        return "/main/SubjectASearchActivity";
    }

    public static String getSubjectADetailsActivity() {
        return "/main/SubjectADetailsActivity";
    }

    public static String getTextBookSearchActivity() {
        return "/main/TextBookSearchActivity";
    }

    public static String getTextBookDetailsActivity() {
        return "/main/TextBookDetailsActivity";
    }

    public static String getExperimentDetailsActivity() {
        return "/main/ExperimentDetailsActivity";
    }

    public static String getDraftsActivity() {
        return "/main/DraftsActivity";
    }

    /**
     * The "TP" entries keep their uppercase prefix in the path text, unlike "/main/TpInActivity".
     */
    public static String getTPControllerActivity() {
        return "/main/TPControllerActivity";
    }

    public static String getTPControllerSearchActivity() {
        return "/main/TPControllerSearchActivity";
    }

    public static String getTPPhotoViewActivity() {
        return "/main/TPPhotoViewActivity";
    }

    public static String getSelectLabelActivity() {
        return "/main/SelectLabelActivity";
    }

    /**
     * Each getter is independent of the others, so the order of entries in this class has no
     * effect.
     */
    public static String getHjPreviewActivity() {
        return "/main/HjPreviewActivity";
    }
}

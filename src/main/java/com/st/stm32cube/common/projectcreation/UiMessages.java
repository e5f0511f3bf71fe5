/*
 * Holds the plugin's localized error, warning, info and label texts as public static strings that
 * Eclipse NLS fills in when the class is first loaded. Each field is bound to the property key
 * with exactly the same name, so renaming a field without renaming its key breaks that binding.
 */
package com.st.stm32cube.common.projectcreation;

import org.eclipse.osgi.util.NLS;

public class UiMessages extends NLS{
	
	/**
	 * Private so the class is only used through its static fields.
	 */
	private UiMessages(){
		/* Nothing to do */
	}
	
	
	public static String ProjectSetup_NullProject_Error_Text;
	public static String ProjectSetup_NonSupportedLanguage_Error_Text;
	public static String ProjectSetup_InvalidProjectNature_Error_Text;
	public static String ProjectSetup_UnSupportedTargetName_Error_Text;
	public static String ProjectSetup_ProjectName_EmptyName_Error_Text;
	public static String ProjectSetup_ProjectName_UnSupportedCharacter_Error_Text;
	public static String ProjectSetup_ProjectName_ExtraEndingBlankChars_Error_Text;
	public static String ProjectSetup_ProjectName_ExtraStartingBlankChars_Error_Text;
	public static String ProjectSetup_ProjectName_ExistingAlready_Error_Text;
	public static String ProjectSetup_ProjectName_ExistingAlreadyButNotSameCase_Error_Text;
	public static String ProjectSetup_ProjectLocation_InvalidPath_Error_Text;
	public static String ProjectSetup_ProjectLocation_ReadOnly_Error_Text;
	public static String ProjectSetup_ProjectLocation_AlreadyExisting_Warning_Text;
	public static String ProjectSetup_ProjectLocation_DirectoryAlreadyExisting_Warning_Text;

	public static String ProjectSetup_ProjectLocation_NonDirectory_Error_Text;
	
	public static String ProjectSetup_ProjectLocation_Undef_Error_Text;
	public static String ProjectSetup_ProjectLocation_NonEmpty_Error_Text;
	public static String ProjectSetup_InvalidProjectRelativeVarSetup_Error_Text;
	public static String ProjectSetup_ResourceLinking_NewAttempt_Info_Text;
	public static String ProjectSetup_ResourceLinking_FailingOnMultipleAttempt_Error_Text;
	public static String ProjectSetup_ResourceLinking_SucceddingOnMultipleAttempt_Info_Text;
	public static String ProjectSetup_ResourceLinking_Error_Text;
	
	/**
	 * ProjectLanguageEnum reads these four when its constants are created, which makes this class
	 * load and its fields get set first.
	 */
	public static String Project_CLanguage_Label;
	public static String Project_CPPLanguage_Label;
	public static String Project_CPPLanguage_Key;
	public static String Project_CLanguage_Key;

	
	
	static {
		// The bundle name is the class's canonical name, so the properties file is looked up as
		// UiMessages in this same package.
		NLS.initializeMessages(UiMessages.class.getCanonicalName(), UiMessages.class);
	}


}

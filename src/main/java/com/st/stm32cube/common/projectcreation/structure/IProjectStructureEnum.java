package com.st.stm32cube.common.projectcreation.structure;

/**
 * An Interface to assign nature to an enum value
 * nature.
 * 
 */

public interface  IProjectStructureEnum {
	
	ProjectStructureNatureAbstract getProjectStructureNature();
	 /**
	  * Null-tolerant: a null enum gives null instead of throwing.
	  */
	 static ProjectStructureNatureAbstract getSubProjectStructureFromEnum(IProjectStructureEnum projectStructureEnum) {
		 if (projectStructureEnum != null)
			 return projectStructureEnum.getProjectStructureNature();
		 else 
			 return null;
	 }
	

}

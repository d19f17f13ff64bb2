package com.aspose.email;

import java.util.ArrayList;

import com.aspose.email.ms.System.IllegalArgumentException;
import com.aspose.email.ms.System.StringUtil;
import com.aspose.email.private_.collections.CollectionHelper;

/**
 * Holds title, role, logo and agent, plus ORG split into an organization name and departments.
 */
final public class VCardOrganization {
	
	/**
	 * Removes each property it reads from the VCard. Throws on null.
	 */
	VCardOrganization(VCard properties) 
	{
		if (properties == null)
		{
			throw new IllegalArgumentException("properties");
		}
		
		if (properties.contains("TITLE"))
		{
			this.title = properties.get("TITLE").getValue();
			properties.remove("TITLE");
		}
		
		if (properties.contains("ROLE"))
		{
			this.role = properties.get("ROLE").getValue();
			properties.remove("ROLE");
		}
		
		if (properties.contains("LOGO"))
		{
			this.logo = new VCardPhoto(properties.get("LOGO"));
			properties.remove("LOGO");
		}
		
		if (properties.contains("AGENT"))
		{
			this.agent = new VCardAgent(properties.get("AGENT"));
			properties.remove("AGENT");
		}
		
		// ORG parts are positional: the first is the organization and the rest are departments.
		// "Org;Unit;Team" gives organization "Org" and departments [Unit, Team]. A single part
		// leaves departments empty.
		if (properties.contains("ORG"))
		{
			String[] parts;
			parts = VCardProperty.split(properties.get("ORG").getValue());
			if (parts.length > 0)
			{
				this.organization = parts[0];
				if (parts.length > 1)
				{
					CollectionHelper.addAll(this.departments, parts);
					// addAll copies every part, including the first, so index 0 is dropped to
					// leave only departments.
					this.departments.remove(0);
				}
			}
			properties.remove("ORG");
		}
	}
	
	void fillProperties(VCard properties) 
	{
		if (properties == null)
		{
			throw new IllegalArgumentException("properties");
		}

		if (!StringUtil.isNullOrEmpty(this.title))
		{
			VCardProperty addProperty = new VCardProperty();
			addProperty.setName("TITLE");
			addProperty.setValue( this.title);
			properties.set("TITLE", addProperty);
		}
		
		if (!StringUtil.isNullOrEmpty(this.role))
		{
			VCardProperty addProperty = new VCardProperty();
			addProperty.setName("ROLE");
			addProperty.setValue( this.role);
			properties.set("ROLE", addProperty);
		}

		if (this.agent != null)
		{
			properties.set("AGENT", this.agent.toProperty());
		}

		// departments can be null through setDepartments, hence the check.
		ArrayList values = new ArrayList();
		if (this.departments != null && this.departments.size() > 0)
		{
			CollectionHelper.addRange(values, this.departments);
		}
		
		// ORG is written when either an organization or a department is present. The organization
		// always goes at index 0, even when empty or null, so departments keep their positions.
		// With no name and [Unit], the unit still sits in the second slot.
		if (!StringUtil.isNullOrEmpty(this.organization) || values.size() > 0)
		{
			values.add(0, this.organization);
			VCardProperty addProperty = new VCardProperty();
			addProperty.setName("ORG");
			addProperty.setValue(VCardProperty.join((String[]) CollectionHelper.toArray(values, String.class)));
			properties.set("ORG", addProperty);
		}

		if (this.logo != null)
		{
			properties.set("LOGO", this.logo.toProperty("LOGO"));
		}
	}
	
	/**
	 * Initializes a new instance of the {@link VCardOrganization} class.
	 */
	public VCardOrganization()
	{
	}
	
	private VCardAgent agent;
	/**
	 * Gets the vCard agent.
	 * @return
	 */
	public VCardAgent getAgent() {
		return this.agent;
	}
	/**
	 * Sets the vCard agent.
	 * @param value
	 */
	public void setAgent(VCardAgent value) {
		this.agent = value;
	}
	
	
	private ArrayList departments = new ArrayList();
	/**
	 * Gets the vCard organizational units. Can be null.
	 * @return
	 */
	public ArrayList getDepartments() {
		return this.departments;
	}
	/**
	 * Sets the vCard organizational units. Can be null.
	 * @param value
	 */
	public void setDepartments(ArrayList value) {
		this.departments = value;
	}
	
	
	private VCardPhoto logo;
	/**
	 * Gets the vCard organization logo.
	 * @return
	 */
	public VCardPhoto getLogo() {
		return this.logo;
	}
	/**
	 * Sets the vCard organization logo.
	 * @param value
	 */
	public void setLogo(VCardPhoto value) {
		this.logo = value;
	}
	
	
	private String organization;
	/**
	 * Gets the vCard organization name.
	 * @return
	 */
	public String getOrganization() {
		return this.organization;
	}
	/**
	 * Sets the vCard organization name.
	 * @param value
	 */
	public void setOrganization(String value) {
		this.organization = value;
	}
	
	
	private String role;
	/**
	 * Gets the vCard organization role.
	 * @return
	 */
	public String getRole() {
		return this.role;
	}
	/**
	 * Sets the vCard organization role.
	 * @param value
	 */
	public void setRole(String value) {
		this.role = value;
	}
	
	
	private String title;
	/**
	 * Gets the vCard organization title.
	 * @return
	 */
	public String getTitle() {
		return this.title;
	}
	/**
	 * Sets the vCard organization title.
	 * @param value
	 */
	public void setTitle(String value) {
		this.title = value;
	}
}

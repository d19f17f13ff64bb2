package com.aspose.email;

import com.aspose.email.ms.System.BitConverter;
import com.aspose.email.ms.System.Guid;
import com.aspose.email.ms.System.InvalidEnumArgumentException;
import com.aspose.email.ms.System.StringUtil;
import com.aspose.email.ms.java.EnumBase;

/**
 *  Contains information about the task users.
 */
public final class MapiTaskUsers
{
	private String delegator;
	
	private String lastAssigner;
	
	private String lastUser;
	
	private String lastDelegate;
	
	private String owner;
	
	private int ownership;
	
	/**
	 *  Initializes a new instance of the MapiTaskUsers class.
	 */
	public MapiTaskUsers()
	{
	}

	/**
	 * Reads the user names and ownership straight from named properties. Ownership is assigned
	 * without the enum check that setOwnership makes.
	 */
	MapiTaskUsers(MapiMessage msg)
	{
		this.delegator = msg.tryGetPropertyString(msg.findTagByNamedId((int)0x8121));
		this.lastAssigner = msg.tryGetPropertyString(msg.findTagByNamedId((int)0x8121));
		this.lastUser = msg.tryGetPropertyString(msg.findTagByNamedId((int)0x8122));
		this.lastDelegate = msg.tryGetPropertyString(msg.findTagByNamedId((int)0x8125));
		this.owner = msg.tryGetPropertyString(msg.findTagByNamedId((int)0x811F));
		int[] temp = new int[]{this.ownership};
		msg.tryGetPropertyInt32(msg.findTagByNamedId((int)0x8129), temp);
		this.ownership = temp[0];
	}
	
	/**
	 *  Writes a non-empty user name as a Unicode named property.
	 */
	private void writeUserProperty(String value, int id, MapiMessage msg)
	{
		// Type 31 is PT_UNICODE. A null or empty name is not written at all, so clearing a name
		// does not remove a value already in the message.
		Guid guid = new Guid("00062003-0000-0000-C000-000000000046");
		if (!StringUtil.isNullOrEmpty(value)) 
		{
			msg.setNamedPropertyById(31, com.aspose.email.private_.text.CodePage.UNICODE.getBytes(value), id, guid.copy());
		}
	}

	/**
	 * Ownership is always written as PT_LONG (type 3), even when it is 0.
	 */
	void writeProperties(MapiMessage msg)
	{
		this.writeUserProperty(this.delegator, 0x8121, msg);
		this.writeUserProperty(this.lastAssigner, 0x8121, msg);
		this.writeUserProperty(this.lastUser, 0x8122, msg);
		this.writeUserProperty(this.lastDelegate, 0x8125, msg);
		this.writeUserProperty(this.owner, 0x811F, msg);
		msg.setNamedPropertyById(3, BitConverter.longToBytes((long)this.ownership), 0x8129, new Guid("00062003-0000-0000-C000-000000000046"));
	}
	
	/**
	 *  Gets Delegator user.
	 */
		public String getDelegator()
		{
			return this.delegator;
		}
	
		/**
		 *  Sets Delegator user.
		 * 
		 * @param value  Delegator user.
		 */
	public void setDelegator(String value)
	{
		this.delegator = value;
	}
		
	/**
	 *  Gets the last assigner.
	 */
	public String getLastAssigner()
	{
		return this.lastAssigner;
	}
		
	/**
	 *  Sets the last assigner.
	 * 
	 * @param value  The last assigner.
	 */
	public void setLastAssigner(String value)
	{
		this.lastAssigner = value;
	}
	
	/**
	 *  Gets the last delegate.
	 */
	public String getLastDelegate()
	{
		return this.lastDelegate;
	}
		
	/**
	 *  Sets the last delegate.
	 * 
	 * @param value  The last delegate.
	 */
	public void setLastDelegate(String value)
	{
		this.lastDelegate = value;
	}
	
	/**
	 *  Gets the last user.
	 */
	public String getLastUser()
	{
		return this.lastUser;
	}
		
	/**
	 *  Sets the last user.
	 * 
	 * @param value  The last user.
	 */
	public void setLastUser(String value)
	{
		this.lastUser = value;
	}
	
	/**
	 *  Gets Task owner.
	 */
	public String getOwner()
	{
		return this.owner;
	}
		
	/**
	 *  Sets Task owner.
	 * 
	 * @param value  Task owner.
	 */
	public void setOwner(String value)
	{
		this.owner = value;
	}
	
	/**
	 *  Gets Indicates whether the task is currently assigned.
	 */
	public int getOwnership()
	{
		return this.ownership;
	}
		
	/**
	 *  Sets Indicates whether the task is currently assigned.
	 * 
	 * @param value  Indicates whether the task is currently assigned.
	 */
	public void setOwnership(int value)
	{
		if (!EnumBase.isDefined(MapiTaskOwnership.class, value))
		{
			throw new InvalidEnumArgumentException("Unexpected enum value");
		}
		this.ownership = value;
	}

}

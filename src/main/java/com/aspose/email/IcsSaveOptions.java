package com.aspose.email;

/// <summary>
/// Represents options for saving mail message into ics.
/// </summary>
public final class IcsSaveOptions extends AppointmentSaveOptions
{
	private int method;
	
	/// <summary>
	/// Initializes a new instance of the <see cref="IcsSaveOptions"/> class.
	/// </summary>
	public IcsSaveOptions()
	{
		super(0);
	}


	/// <summary>
	/// Initializes a new instance of the <see cref="IcsSaveOptions"/> class.
	/// </summary>
	/// <param name="method">The method.</param>
	public IcsSaveOptions(int method)
	{
		this();
		// setMethod throws if value is not a defined AppointmentAction, so an undefined method
		// fails construction.
		this.setMethod(method);
	}

    /// <summary>
    /// Default options for ICS format saving.
    /// </summary>
    public static IcsSaveOptions getDefault()
    {
        // Each call builds a new instance, so changing it affects no other caller.
        return new IcsSaveOptions(0);
    }

	/// <summary>
	/// Gets or sets the method.
	/// </summary>
	/// <value>
	/// The method.
	/// </value>
	public int getMethod()
	{
		return this.method;
	}
	public void setMethod(int value)
	{
		// Validation runs before assignment, so a rejected value leaves method unchanged.
		if (!com.aspose.email.ms.java.EnumBase.isDefined(AppointmentAction.class,
				value))
		{
			throw new com.aspose.email.ms.System.IllegalArgumentException(
					"value is not defined in the AppointmentAction enum\r\nParameter name: value");
		}
		this.method = value;
	}
}

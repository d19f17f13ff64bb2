package com.aspose.email;

class MapiNodeFactory implements IMapiNodeFactory
{
	///#region Fields
	private static MapiNodeFactory instance = new MapiNodeFactory();

	private static final com.aspose.email.private_.headers.StringIndexMap oleStreamNames = new com.aspose.email.private_.headers.StringIndexMap("\u0001Ole", "\u0001CompObj",
			"CONTENTS", "\u0003MailStream", "Package", "\u0003ObjInfo", "\u0002OlePres000");

	private char[] pathSeparator = new char[]{ '.' };

	private com.aspose.email.private_.collections.Dictionary nodeFactories = new com.aspose.email.private_.collections.Dictionary();
	///#endregion

	///#region Constructor
	protected MapiNodeFactory()
	{
		nodeFactories.add(Long.valueOf(CompressedRtfProperty.getPropertyTag()), new CompressedRtfProperty());
	}
	///#endregion

	///#region Public Static Methods
	public static MapiNodeFactory getInstance()
	{
		return instance;
	}
	///#endregion

	///#region Public Methods
	public IMapiNode createDefaultNode()
	{
		return new MapiPropertyParser();
	}

	public IMapiNode createEmbeddedMessageNode()
	{
		return new RecipientListProperty();
	}
	///#endregion

	///#region Internal Methods
	@Override
	public IMapiNode createMapiNode(String name)
	{
		String[] tokens = com.aspose.email.ms.System.StringUtil.split(name, pathSeparator);

		switch (oleStreamNames.indexOf(name))
		{
			case 0:
				return new MsgPropertyNode(1, name);

			case 1:
				return new MsgPropertyNode(2, name);

			case 2:
				return new MsgPropertyNode(3, name);

			case 3:
				return new MsgPropertyNode(4, name);

			case 4:
				return new MsgPropertyNode(5, name);

			case 5:
				return new MsgPropertyNode(6, name);

			case 6:
				return new MsgPropertyNode(7, name);
			default:
				break;
		}

		if (tokens.length <= 1)
			return new MsgUnknownNode();

		if ((tokens[0] != null) && (tokens[0].length() > 3))
		{
			switch (tokens[0].charAt(2))
			{
				case 's':
				case 'S':

					if (com.aspose.email.ms.System.StringUtil.compare(tokens[0], "__substg1", true) == 0)
					{
						// Parse the id into a long number
						try
						{
							String hex = tokens[1].substring(2);
							long id = com.aspose.email.ms.System.LongConverter.parseLong((hex.length() > 8) ? hex.substring(0, 8) : hex, 515);

							IMapiNode factory = (IMapiNode)com.aspose.email.private_.support.TypeCasts.cast(nodeFactories.get(id), IMapiNode.class);

							if (factory == null)
							{
								boolean isMultiValue = (0x1DL & id) == 0x0DL;

								if (isMultiValue)
									return new MapiPropertySetter(id, name);
								else
									return new MsgPropertyNode(id, name);
							}
							else
								return factory.getParent();
						}
						catch (RuntimeException e)
						{
							return new MsgUnknownNode();
						}
					}
					break;

				case 'a':
				case 'A':

					if (com.aspose.email.ms.System.StringUtil.compare(tokens[0], "__attach_version1", true) == 0)
						return createAttachmentNode();
					break;

				case 'r':
				case 'R':

					if (com.aspose.email.ms.System.StringUtil.compare(tokens[0], "__recip_version1", true) == 0)
						return createEmbeddedMessageNode();
					break;

				case 'p':
				case 'P':

					if (com.aspose.email.ms.System.StringUtil.compare(tokens[0], "__properties_version1", true) == 0)
						return createDefaultNode();
					break;

				case 'n':
				case 'N':

					if (com.aspose.email.ms.System.StringUtil.compare(tokens[0], "__nameid_version1", true) == 0)
						return createNameIdNode();

					break;

				default:
					return new MsgUnknownNode();
			}
		}

		return new MsgUnknownNode();
	}

	public IMapiNode createAttachmentNode()
	{
		return new MsgAttachmentNode();
	}

	public IMapiNode createNameIdNode()
	{
		return new MsgNameIdNode();
	}
	///#endregion
}

/*
 * Wraps the Blu-ray player's general-purpose registers with named static getters and setters, all
 * through one RegisterAccess instance. Boolean flags are written as 1 or 0 and read as true only
 * when the register holds exactly 1, so any other value reads as false. Registers 126 and 127 are
 * treated as bit sets addressed by index. The values live in the player, not in this class, so
 * anything else reading the same register numbers sees these writes.
 */
package unnamed;

import org.bluray.system.RegisterAccess;

public class GprRegisters
{
	/**
	 * Obtained once when the class is initialised and shared by every method.
	 */
	private final static RegisterAccess registers = RegisterAccess.getInstance();
	
	public static void setRegister505( int rate )
	{
		registers.setGPR( 505, rate );
	}
	
	public static int getRegister505()
	{
		return registers.getGPR( 505 );
	}
	
	/**
	 * Returns the constant 150 without reading any register; getLimitB150 does the same.
	 */
	public static int getLimitA150()
	{
		return 150;
	}
	
	public static int getLimitB150()
	{
		return 150;
	}

	public static void setRegister109( int feature )
	{
		registers.setGPR( 109, feature );
	}
	
	public static int getRegister109()
	{
		return registers.getGPR( 109 );
	}
	
	public static void setFlag110( boolean flag )
	{
		if( flag )
		{
			registers.setGPR( 110, 1 );
		}
		else
		{
			registers.setGPR( 110, 0 );
		}
	}
	
	public static boolean getFlag110()
	{
		return 1 == registers.getGPR( 110 );
	}
	
	/**
	 * Reads, then writes: a register holding 1 becomes 0, and one holding 0 or any other value,
	 * say 2, becomes 1 because it read as false.
	 */
	public static void toggleFlag1810()
	{
		boolean flag = getFlag1810();
		if( flag )
			registers.setGPR( 1810, 0 );
		else
			registers.setGPR( 1810, 1 );
	}
	
	public static boolean getFlag1810()
	{
		return 1 == registers.getGPR( 1810 );
	}

	public static boolean getFlag112()
	{
		return 1 == registers.getGPR( 112 );
	}
	
	/**
	 * The argument is not read; register 143 is set to 0 on every call.
	 */
	public static void resetFlag143( boolean reset )
	{
		registers.setGPR( 143, 0 );
	}
	
	public static boolean getFlag143()
	{
		return 1 == registers.getGPR( 143 );
	}
	
	public static void setFlag144( boolean flag )
	{
		if( flag )
		{
			registers.setGPR( 144, 1 );
		}
		else
		{
			registers.setGPR( 144, 0 );
		}
	}
	
	public static boolean getFlag144()
	{
		return 1 == registers.getGPR( 144 );
	}
	
	public static void setFlag113( boolean flag )
	{
		if( flag )
		{
			registers.setGPR( 113, 1 );
		}
		else
		{
			registers.setGPR( 113, 0 );
		}
	}
	
	public static boolean getFlag113()
	{
		return 1 == registers.getGPR( 113 );
	}
	
	public static void setRegister128( int id )
	{
		registers.setGPR( 128, id );
	}
	
	public static int getRegister128()
	{
		return registers.getGPR( 128 );
	}
	
	public static void setRegister1999( int register )
	{
		registers.setGPR( 1999, register );
	}
	
	public static void setFlag117( boolean flag )
	{
		if( flag )
		{
			registers.setGPR( 117, 1 );
		}
		else
		{
			registers.setGPR( 117, 0 );
		}
	}
	
	public static boolean getFlag117()
	{
		return 1 == registers.getGPR( 117 );
	}

	public static void setRegister118( int inkColor )
	{
		registers.setGPR( 118, inkColor );
	}
	
	public static int getRegister118()
	{
		return registers.getGPR( 118 );
	}
	
	public static void setRegister119( int fixedPicture )
	{
		registers.setGPR( 119, fixedPicture );
	}
	
	public static int getRegister119()
	{
		return registers.getGPR( 119 );
	}
	
	/**
	 * Shifts the register right by index and keeps the low bit. For a register of 10 (binary
	 * 1010), index 1 gives 5 & 1 = 1, true, and index 0 gives 0, false. Java uses only the low
	 * five bits of the shift count, so index 32 behaves like 0.
	 */
	public static boolean isBit127( int index )
	{
		int register = registers.getGPR( 127 );
		
		return (( register >> index) & 1) == 1;
	}

	/**
	 * Read, modify, write of one bit, with the other bits kept. For a register of 5 (binary 101),
	 * setting index 1 gives 7 and clearing index 0 gives 4.
	 */
	public static void setBit126( boolean set, int index )
	{
		int register = registers.getGPR( 126 );
		
		if( set )
		{
			int mask = 1 << index;
			register = register | mask;
		}
		else
		{
			int mask = ~(1 << index);
			register = register & mask;
		}
		
		registers.setGPR( 126, register );
	}
	
	public static boolean isBit126( int index )
	{
		int register = registers.getGPR( 126 );

		return ((register >> index) & 1) == 1;
	}

	public static void setFlag140( boolean flag )
	{
		if( flag )
		{
			registers.setGPR( 140, 1 );
		}
		else
		{
			registers.setGPR( 140, 0 );
		}
	}
	
	public static boolean getFlag140()
	{
		return 1 == registers.getGPR( 140 );
	}
	
	public static void setRegister141( int code )
	{
		registers.setGPR( 141, code );
	}
	
	public static int getRegister141()
	{
		return registers.getGPR( 141 );
	}

	public static void setFlag142( boolean flag )
	{
		if( flag )
		{
			registers.setGPR( 142, 1 );
		}
		else
		{
			registers.setGPR( 142, 0 );
		}
	}
	
	/**
	 * True for 0 and for any value other than 1, so it is not the same as testing for 0.
	 */
	public static boolean isFlag142Clear()
	{
		return 1 != registers.getGPR( 142 );
	}

	/**
	 * Passes index straight to getGPR with no range check here.
	 */
	public static int getRegisterAt( int index )
	{
		return registers.getGPR( index );
	}
	
	public static void setFlag145( boolean flag )
	{
		if( flag )
		{
			registers.setGPR( 145, 1 );
		}
		else
		{
			registers.setGPR( 145, 0 );
		}
	}
	
	public static boolean getFlag145()
	{
		return 1 == registers.getGPR( 145 );
	}
	
	public static int getRegister146()
	{
		return registers.getGPR( 146 );
	}
	
	public static void setFlag147( boolean flag )
	{
		if( flag )
		{
			registers.setGPR( 147, 1 );
		}
		else
		{
			registers.setGPR( 147, 0 );
		}
	}

	public static void setRegister149( int id )
	{
		registers.setGPR( 149, id );
	}
	
	public static int getRegister149()
	{
		return registers.getGPR( 149 );
	}
	
	public static void setRegister130( int codeB )
	{
		registers.setGPR( 130, codeB );
	}
	
	public static int getRegister130()
	{
		return registers.getGPR( 130 );
	}
	
	public static void setRegister131( int codeB )
	{
		registers.setGPR( 131, codeB );
	}
	
	public static int getRegister131()
	{
		return registers.getGPR( 131 );
	}
	
	public static void setFlag200( boolean flag )
	{
		if( flag )
		{
			registers.setGPR( 200, 1 );
		}
		else
		{
			registers.setGPR( 200, 0 );
		}
	}
	
	public static boolean getFlag200()
	{
		return 1 == registers.getGPR( 200 );
	}
	
	public static void setRegister201( int id )
	{
		registers.setGPR( 201, id );
	}
	
	public static int getRegister201()
	{
		return registers.getGPR( 201 );
	}
	
	public static void setRegister202( int value )
	{
		registers.setGPR( 202, value );
	}
	
	public static int getRegister202()
	{
		return registers.getGPR( 202 );
	}
}

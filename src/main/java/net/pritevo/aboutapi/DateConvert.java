/*
 * Turns a Gregorian year, month and day into a solar-calendar date: ConvertMiladiToShamsi reduces
 * the date to a day-of-year count, then ConvertDate shifts that count by a 79-day year start and
 * walks the month lengths from fmounthdays to find month and day. Leap years use the 4/100/400
 * rule. Exceptions go to the logError singleton, and the methods still return a value.
 */
package net.pritevo.aboutapi;

import net.pritevo.logApi.logError;

public class DateConvert {

	/**
	 * Expects at least three elements, ordered year, month (1–12), day. Month 1 needs no case
	 * because its day already equals the day of the year.
	 */
	public int[] ConvertMiladiToShamsi(int MiladiDate[]){
		int iyear=MiladiDate[0];
		int imounth=MiladiDate[1];
		int iday=MiladiDate[2];
		try{
			switch(imounth){
			// Each offset counts the days of the earlier months, plus one in a leap year; for
			// example, 2021-03-21 gives 59+21=80.
			case 3:
				if (((iyear % 4 == 0) && (iyear % 100 != 0)) || (iyear % 400 == 0))
					iday = 60 + iday;
				else
					iday=59+ iday;
			break;
			case 4:
				if (((iyear % 4 == 0) && (iyear % 100 != 0)) || (iyear % 400 == 0))
					iday = 91 + iday;
				else
					iday = 90 + iday;	
			break;
			case 5:
				if (((iyear % 4 == 0) && (iyear % 100 != 0)) || (iyear % 400 == 0))
					iday = 121 + iday;
				else
					iday = 120 + iday;	
			break;
			case 6:
				if (((iyear % 4 == 0) && (iyear % 100 != 0)) || (iyear % 400 == 0))
					iday = 152 + iday;
				else
					iday = 151 + iday;	
			break;
			case 7:
				if (((iyear % 4 == 0) && (iyear % 100 != 0)) || (iyear % 400 == 0))
					iday = 182 + iday;
				else
					iday = 181 + iday;	
			break;
			case 8:
				if (((iyear % 4 == 0) && (iyear % 100 != 0)) || (iyear % 400 == 0))
					iday = 213 + iday;
				else
					iday = 212 + iday;	
			break;
			case 9:
				if (((iyear % 4 == 0) && (iyear % 100 != 0)) || (iyear % 400 == 0))
					iday = 244 + iday;
				else
					iday = 243 + iday;	
			break;
			case 10:
				if (((iyear % 4 == 0) && (iyear % 100 != 0)) || (iyear % 400 == 0))
					iday = 274 + iday;
				else
					iday = 273 + iday;	
			break;
			case 11:
				if (((iyear % 4 == 0) && (iyear % 100 != 0)) || (iyear % 400 == 0))
					iday = 305 + iday;
				else
					iday = 304 + iday;	
			break;
			case 12:
				if (((iyear % 4 == 0) && (iyear % 100 != 0)) || (iyear % 400 == 0))
					iday = 335 + iday;
				else
					iday = 334 + iday;	
			break;
			case 2:
				iday=31+iday;	
			break;
		}
		}catch(Exception ex){
			logError.getInstance().LogError(ex);
		}
		return ConvertDate(iyear,iday);
	}
	
	public int[] ConvertShamsiToMilade(int ShamsiDate[]){
		return ShamsiDate;
	}
	
	public int[] ConvertDate(int iyear,int idayofyear){
		int[] ShamsiDate=new int[3];
		int ifyear=0;
		int inumdayofyear=365;
		int ifmounth=0;
		int ifday=0;
		try{
			boolean isleap=false;
			// The leap status of the previous Gregorian year sets both the wrap length used below
			// and whether the twelfth month gets 30 days.
			if(isleapyear(iyear-1)){
				inumdayofyear =366;
				isleap=true;
			}
			
			// Day 80 maps to month 1, day 1, so 2021-03-21 yields 1400/1/1. Earlier days fall in
			// the previous year: 2021-01-01 becomes 366-79+1=288, which the loop turns into month
			// 10, day 12.
			if (idayofyear>79){
				ifyear=iyear-621;
				idayofyear-=79;
			}else{
				ifyear=iyear-622;
				idayofyear=(inumdayofyear-79)+idayofyear;
			}	
			ifday=idayofyear;
			while (ifday>fmounthdays(ifmounth,isleap)) {
				ifday= ifday - fmounthdays(ifmounth,isleap);
				ifmounth+=1;
			}
			// Turns the zero-based month index into 1–12.
			ifmounth+=1;	
		}catch(Exception ex){
			logError.getInstance().LogError(ex);
		}finally{
			// Fills the array in finally, so a failed computation still returns an array, with 0
			// for any part that was never set.
			try{
			ShamsiDate[0]=ifyear;
			ShamsiDate[1]=ifmounth;
			ShamsiDate[2]=ifday;
			}catch(Exception ex){
				logError.getInstance().LogError(ex);
			}
		}
		return ShamsiDate;
	}
	
	public boolean isleapyear(int ayear){
		boolean retval=false;
		try{
			if (((ayear % 4 == 0) && (ayear % 100 != 0)) || (ayear % 400 == 0))
				retval=true;			
		}catch(Exception ex){
			logError.getInstance().LogError(ex);
		}
		
		return retval;
	}

	/**
	 * The month index is zero-based; indices outside 0–11 return 0.
	 */
	public int fmounthdays(int iMounth,boolean isleap){
		int ret=0;
		switch (iMounth) {
		case 0:
			ret=31;			
			break;
		case 1:
			ret=31;				
			break;
		case 2:
			ret=31;				
			break;
		case 3:
			ret=31;				
			break;
		case 4:
			ret=31;				
			break;
		case 5:
			ret=31;				
			break;
		case 6:
			ret=30;				
			break;
		case 7:
			ret=30;				
			break;
		case 8:
			ret=30;				
			break;
		case 9:
			ret=30;				
			break;
		case 10:
			ret=30;				
			break;
		case 11:
			ret=29;				
			break;
		}
		if (iMounth==11 && isleap) ret=30;
		return ret;
	}
}

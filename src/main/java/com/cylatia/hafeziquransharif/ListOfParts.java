/*
 * Builds the list of part labels shown for one subject number. The labels are English when the
 * default locale's language is "en" and Bangla for any other language; both branches give the same
 * number of entries for each subject. Entry 0 is a placeholder, so position n in the list stands
 * for page n.
 */
package com.cylatia.hafeziquransharif;

import java.util.Locale;

public class ListOfParts {
	/**
	 * This field is overwritten on every call, and each call returns a newly built array.
	 */
	String[] parts;
	
	public String[] getPartNameArray(String subjectNo){
	
		// Throws NumberFormatException when subjectNo is null or not a number.
		int foldervalue =Integer.parseInt(subjectNo);
		
		
		
		//Check the language value. If "en" the run this block
		if(Locale.getDefault().getLanguage().equals("en")){
			
			
			//If the language English.
			 if(foldervalue==1){
					
			
					// Subject 1 gets the placeholder plus 21 pages, 22 entries in all.
					parts = new String[]{"Reserved  ","Page- 1","Page- 2","Page- 3",
							"Page- 4","Page- 5",
							"Page- 6","Page- 7","Page- 8","Page- 9","Page- 10","Page- 11","Page- 12",
							"Page- 13","Page- 14","Page- 15","Page- 16","Page- 17","Page- 18","Page- 19","Page- 20","Page- 21"};		
					
				}
				
				else if(foldervalue==30){
				
					// Subject 30 gets 25 pages, subject 29 gets 24, and every subject not named in
					// these branches gets 20.
					parts = new String[]{"Reserved  ",
							"Page- 1","Page- 2","Page- 3",
							"Page- 4","Page- 5",
							"Page- 6","Page- 7","Page- 8","Page- 9","Page- 10","Page- 11","Page- 12",
							"Page- 13","Page- 14","Page- 15","Page- 16","Page- 17","Page- 18","Page- 19","Page- 20","Page- 21",
							"Page- 22","Page- 23","Page- 24","Page- 25"};
					
					
				}
		
				else if(foldervalue==29){
					
					
					parts = new String[]{"Reserved  ",
							"Page- 1","Page- 2","Page- 3",
							"Page- 4","Page- 5",
							"Page- 6","Page- 7","Page- 8","Page- 9","Page- 10","Page- 11","Page- 12",
							"Page- 13","Page- 14","Page- 15","Page- 16","Page- 17","Page- 18","Page- 19","Page- 20","Page- 21",
							"Page- 22","Page- 23","Page- 24"};
				}



				else if (foldervalue == 0) {


					// Subject 0 has a single entry, so its only row sits at position 0 rather than
					// at a page number.
					parts = new String[]{"Apps' Statement"};

				}
			
				else{
					// This fallback covers every other number, negatives included: the placeholder
					// plus 20 pages, 21 entries.
					parts = new String[]{"Reserved  ",
							"Page- 1","Page- 2","Page- 3",
							"Page- 4","Page- 5",
							"Page- 6","Page- 7","Page- 8","Page- 9","Page- 10","Page- 11","Page- 12",
							"Page- 13","Page- 14","Page- 15","Page- 16","Page- 17","Page- 18","Page- 19","Page- 20" };						
				}
			
		}else{
			
			//Any other language: Bangla names
			
			 if(foldervalue==1){
					
						
					parts = new String[]{"রিজার্ভ ","ছাপা- ১ ","ছাপা- ২ ","ছাপা- ৩ ",
						"ছাপা- ৪ ","ছাপা- ৫ ",
						"ছাপা- ৬ ","ছাপা- ৭ ","ছাপা- ৮ ","ছাপা- ৯ ","ছাপা- ১০ ","ছাপা- ১১ ","ছাপা- ১২ ",
						"ছাপা- ১৩ ","ছাপা- ১৪ ","ছাপা- ১৫ ","ছাপা- ১৬ ","ছাপা- ১৭ ","ছাপা- ১৮ ","ছাপা- ১৯ ","ছাপা- ২০ ","ছাপা- ২১ "};		
					
				}
				
				else if(foldervalue==30){
				
					parts = new String[]{"রিজার্ভ ",
							"ছাপা- ১ ","ছাপা- ২ ","ছাপা- ৩ ",
							"ছাপা- ৪ ","ছাপা- ৫ ",
							"ছাপা- ৬ ","ছাপা- ৭ ","ছাপা- ৮ ","ছাপা- ৯ ","ছাপা- ১০ ","ছাপা- ১১ ","ছাপা- ১২ ",
							"ছাপা- ১৩ ","ছাপা- ১৪ ","ছাপা- ১৫ ","ছাপা- ১৬ ","ছাপা- ১৭ ","ছাপা- ১৮ ","ছাপা- ১৯ ","ছাপা- ২০ ","ছাপা- ২১ ",
							"ছাপা- ২২ ","ছাপা- ২৩ ","ছাপা- ২৪ ","ছাপা- ২৫ "};
					
					
				}
		
				else if(foldervalue==29){
					
					
					parts = new String[]{"রিজার্ভ ",
							"ছাপা- ১ ","ছাপা- ২ ","ছাপা- ৩ ",
							"ছাপা- ৪ ","ছাপা- ৫ ",
							"ছাপা- ৬ ","ছাপা- ৭ ","ছাপা- ৮ ","ছাপা- ৯ ","ছাপা- ১০ ","ছাপা- ১১ ","ছাপা- ১২ ",
							"ছাপা- ১৩ ","ছাপা- ১৪ ","ছাপা- ১৫ ","ছাপা- ১৬ ","ছাপা- ১৭ ","ছাপা- ১৮ ","ছাপা- ১৯ ","ছাপা- ২০ ","ছাপা- ২১ ",
							"ছাপা- ২২ ","ছাপা- ২৩ ","ছাপা- ২৪ "};
				}

				else if (foldervalue == 0) {


					parts = new String[]{"অ্যাপ এর কথা"};

				}
				else{
					parts = new String[]{"রিজার্ভ ",
							"ছাপা- ১ ","ছাপা- ২ ","ছাপা- ৩ ",
							"ছাপা- ৪ ","ছাপা- ৫ ",
							"ছাপা- ৬ ","ছাপা- ৭ ","ছাপা- ৮ ","ছাপা- ৯ ","ছাপা- ১০ ","ছাপা- ১১ ","ছাপা- ১২ ",
							"ছাপা- ১৩ ","ছাপা- ১৪ ","ছাপা- ১৫ ","ছাপা- ১৬ ","ছাপা- ১৭ ","ছাপা- ১৮ ","ছাপা- ১৯ ","ছাপা- ২০ "
								};						
				}
		
		
		
		
	}

			// The result is never null, because every branch assigns the field before this return.
			return parts;

	
	
	
	
}
}

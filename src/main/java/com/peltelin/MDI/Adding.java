/*
 * Shows the add_drvelog layout with the shared footer block and attaches no listeners or data of
 * its own.
 */
package com.peltelin.MDI;

import android.os.Bundle;

import com.mydrivinginstructors.MDIFree.R;

public class Adding extends ActivityHelper



{



	

		@Override



		public void onCreate(Bundle savedInstanceState)



		{
			

			super.onCreate(savedInstanceState);



			setContentView(R.layout.add_drvelog);
			

			footerBlock();

				

		}



	}

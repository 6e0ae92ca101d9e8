/*
 * Looks up the game's user-visible text by a fixed numeric key and the currently selected
 * language. A single static table holds one row per key, with one string for each supported
 * language in that row, and the lookup method picks the cell by the row index the caller passes
 * and the language index stored in DataGame.currentLanguage. Callers therefore share two pieces of
 * state: the row numbering, which is the contract every texto(n) call depends on, and the global
 * language index, which must already hold a valid column before any text is requested.
 */
package fs.android.main;

import fs.android.data.DataGame;

/**
 * Declared final and holding only static members, so callers reach the table through
 * Language.texto(n) without creating an instance, and no subclass can replace the lookup.
 */
public final class Language 
{
	/**
	 * Rows are addressed purely by position, from 0 to 119 (120 rows), and the CALL notes beside
	 * them record that index. Each row holds exactly three strings in the same column order:
	 * Portuguese first, English second, and a third language written as Unicode escapes, so the
	 * column number is the language index. Inserting or deleting a row shifts every later key and
	 * silently changes the text shown by existing texto(n) calls, so new text should be appended
	 * at the end or placed in one of the rows that currently hold three empty strings (such as 23,
	 * 28, 47 or 113 to 115). Those rows are valid keys and return "" in every language. Any new
	 * row needs all three columns, otherwise selecting a missing language throws.
	 */
	private static String texto[][] = {
		{
//0				CALL: texto(0)
			"Meta:","Goal:","\u0426\u0435\u043b\u044c:"
		},
		{
//1  TITULO			CALL: texto(1)
//
			"Sequ\u00eancia de N\u00fameros","Number Sequence","\u041f\u043e\u0440\u044f\u0434\u043a\u043e\u0432\u044b\u0439 \u041d\u043e\u043c\u0435\u0440"
		},
		{
//2  Papel Parede		CALL: texto(2)	
//
			"Papel de Parede","Wallpaper","O\u0431\u043e\u0438"
		},
		{
//3  Nivel Name		CALL: texto(3)	
//
			"N\u00edvel","Level","\u0423\u0440\u043e\u0432\u0435\u043d\u044c"
		},
		{
//4				CALL: texto(4)
			"Prata","Silver","C\u0435\u0440\u0435\u0431\u0440\u043e"
		},
		{
//5				CALL: texto(5)
			"Ouro", "Gold", "\u0417\u043e\u043b\u043e\u0442\u043e"
		},
		{
//6  Options		CALL: texto(6)
//
			"Configura\u00e7\u00e3o","Settings", "H\u0430\u0441\u0442\u0440\u043e\u0439\u043a\u0438"
		},
		{
//7				CALL: texto(7)
//
			"Obter Moedas","Get Coins", "\u041f\u043e\u043b\u0443\u0447\u0438\u0442\u044c \u043c\u043e\u043d\u0435\u0442\u044b"
		},		
		{
//8				CALL: texto(8)			
			"Compartilhar a p\u00e1gina","Share the page", "\u041e\u0442\u043f\u0440\u0430\u0432\u0438\u0442\u044c \u0441\u0442\u0440\u0430\u043d\u0438\u0446\u0443"
		},		
		{
//9				CALL: texto(9)			
			"Curtir a p\u00e1gina","Like the page", "\u041a\u0430\u043a \u0441\u0442\u0440\u0430\u043d\u0438\u0446\u044b"
		},		
		{
//10				CALL: texto(10)			
			"Feliz", "Happy", "C\u0447\u0430\u0441\u0442\u043b\u0438\u0432\u044b\u0439"
		},
		{
//11				CALL: texto(11)			
			"Normal", "Normal", "H\u043e\u0440\u043c\u0430\u043b\u044c\u043d\u044b\u0439"
		},
		{
//12				CALL: texto(12)			
			"Triste", "Sad", "\u041f\u0435\u0447\u0430\u043b\u044c\u043d\u044b\u0439"
		},
		{
//13				CALL: texto(13)			
			"Doente", "Sick", "\u0411\u043e\u043b\u044c\u043d\u043e\u0439"
		},
		{
//14				CALL: texto(14)	
			"Sonolento", "Sleepy", "C\u043e\u043d\u043d\u044b\u0439"
		},
		{
//15				CALL: texto(15)	
			"Quarto", "Bedroom", "C\u043f\u0430\u043b\u044c\u043d\u044f"
		},
		{
//16				CALL: texto(16)	
			"Sala", "hall", "\u0417\u0430\u043b"
		},
		{
//17				CALL: texto(17)
			"Cozinha", "Kitchen", "K\u0443\u0445\u043d\u044f"
		},
		{
//18				CALL: texto(18)				
			"Mascote", "Pet", "\u0422\u0430\u043b\u0438\u0441\u043c\u0430\u043d"
		},
		{
//19				CALL: texto(19)				
			"Cr\u00e9ditos", "Credits", "\u041a\u0440\u0435\u0434\u0438\u0442\u043e\u0432"
		},
		{
//20				CALL: texto(20)				
			"Alterar idioma", "Change language", "\u0418\u0437\u043c\u0435\u043d\u0438\u0442\u044c \u044f\u0437\u044b\u043a"
		},		
		{
//21				CALL: texto(21)				
			"Ch\u00e3o","Ground","\u0417\u0435\u043c\u043b\u044f"
		},
		{
//22				CALL: texto(22)						
			"Cor", "Color", "\u0426\u0432\u0435\u0442"
		},		
		{
//23				CALL: texto(23)			
			"",	"", ""
		},
		{
//24				CALL: texto(24)			
			"Objeto","Object","\u041e\u0431\u044a\u0435\u043a\u0442"
		},
		{
//25				CALL: texto(25)			
			"Vesti\u00e1rio","Cloakroom","\u0413\u0430\u0440\u0434\u0435\u0440\u043e\u0431"
		},
		{
//26				CALL: texto(26)			
			"Banheiro","Bathroom","\u0412\u0430\u043d\u043d\u0430\u044f \u043a\u043e\u043c\u043d\u0430\u0442\u0430"
		},
		{
//27				CALL: texto(27)			
			"desconto", "off", "\u0441\u043a\u0438\u0434\u043a\u0430"
		},
		{
//28				CALL: texto(28)	
			"", "", ""
		},
		{
//29				CALL: texto(29)
			"Cereja","Cherry","B\u0438\u0448\u043d\u044f"
		},
		{
//30				CALL: texto(30)
			"Ma\u00e7\u00e3","Apple","\u042f\u0431\u043b\u043e\u043a\u043e"
		},
		{
//31				CALL: texto(31)
			"Laranja","Orange","O\u0440\u0430\u043d\u0436\u0435\u0432\u044b\u0439"
		},
		{
//32				CALL: texto(32)
			"Cenoura","Carrot","M\u043e\u0440\u043a\u043e\u0432\u044c"
		},
		{
//33				CALL: texto(33)
			"Banana","Banana","\u0411\u0430\u043d\u0430\u043d"
		},
		{
//34				CALL: texto(34)
			"\u00c1gua","Water","B\u043e\u0434\u044b"
		},
		{
//35				CALL: texto(35)
			"Suco de Banana","Banana Juice","\u0411\u0430\u043d\u0430\u043d\u043e\u0432\u044b\u0439 C\u043e\u043a"
		},
		{
//36				CALL: texto(36)
			"Frutas","Fruits","\u0424\u0440\u0443\u043a\u0442\u044b"
		},
		{
//37				CALL: texto(37)
			"Legumes","Vegetables","O\u0432\u043e\u0449\u0438"
		},
		{
//38				CALL: texto(38)
			"Bebidas","Drinks","H\u0430\u043f\u0438\u0442\u043a\u0438"
		},
		{
//39				CALL: texto(39)
			"Fazer prato","Make dish","C\u0434\u0435\u043b\u0430\u0442\u044c \u0411\u043b\u044e\u0434\u043e"
		},
		{
//40				CALL: texto(40)
			"Leite","Milk","M\u043e\u043b\u043e\u043a\u043e"
		},
		{
//41				CALL: texto(41)
			"Espa\u00e7onave","Spacecraft","\u041a\u043e\u0441\u043c\u0438\u0447\u0435\u0441\u043a\u0438\u0439 \u041a\u043e\u0440\u0430\u0431\u043b\u044c"
		},
		{
//42				CALL: texto(42)
			"Suco Ruim","Bad Juice","\u041f\u043b\u043e\u0445\u043e C\u043e\u043a"
		},
		{
//43				CALL: texto(43)
			"Comida Ruim","Bad Food","\u041f\u043b\u043e\u0445\u0430\u044f \u0415\u0434\u0430"
		},
		{
//44				CALL: texto(44)
			"P\u00e3o","Bread","X\u043b\u0435\u0431"
		},
		{
//45				CALL: texto(45)
			"Comida","Food","E\u0434\u0430"
		},
		{
//46				CALL: texto(46)
			"Conquistas","Achievements","\u0414\u043e\u0441\u0442\u0438\u0436\u0435\u043d\u0438\u044f"
		},	
		{
//47				CALL: texto(47)
			"","",""
		},	
		{
//48				CALL: texto(48)
			"Camisa","Shirt","P\u0443\u0431\u0430\u0448\u043a\u0430"
		},
		{
//49				CALL: texto(49)
			"Bota","Boot","\u0411\u043e\u0442\u0438\u043d\u043e\u043a"
		},
		{
//50				CALL: texto(50)
			"\u00d3culos","Glasses","O\u0447\u043a\u0438"
		},		
		{
//51				CALL: texto(51)
			"Comprado!","Bought!","K\u0443\u043f\u043b\u0435\u043d\u043d\u044b\u0439!"
		},	
		{
//52				CALL: texto(52)
			"Bracelete","Bracelet","\u0411\u0440\u0430\u0441\u043b\u0435\u0442"
		},	
		{
//53				CALL: texto(53)
			"","",""
		},	
		{
//54				CALL: texto(54)
			"Limpeza: coc\u00f4","Cleaning: poop","\u0423\u0431\u043e\u0440\u043a\u0430: \u043a\u043e\u0440\u043c\u0430"
		},	
		{
//55				CALL: texto(55)
			"100 coc\u00f4s limpados","100 poops cleaned","100 \u044d\u043a\u0441\u043a\u0440\u0435\u043c\u0435\u043d\u0442\u044b \u0447\u0438\u0441\u0442\u044b\u043c"
		},	
		{
//56				CALL: texto(56)
			"Nova conquista!","New achievement","\u041d\u043e\u0432\u043e\u0435 \u0414\u043e\u0441\u0442\u0438\u0436\u0435\u043d\u0438\u0435"
		},	
		{
//57				CALL: texto(57)
			"Subiu de n\u00edvel!","Level up!","H\u0430 \u0443\u0440\u043e\u0432\u0435\u043d\u044c \u0432\u044b\u0448\u0435"
		},	
		{
//58				CALL: texto(58)
			"Voc\u00ea est\u00e1 no n\u00edvel","You are at level","B\u044b \u043d\u0430 \u0443\u0440\u043e\u0432\u043d\u0435"
		},	
		{
//59				CALL: texto(59)
			"Limpeza: banho","Cleaning: bath","\u0423\u0431\u043e\u0440\u043a\u0430: \u0432\u0430\u043d\u043d\u0430"
		},
		{
//60				CALL: texto(60)
			"100 banhos tomados","100 baths taken","100 \u0432\u0430\u043d\u043d\u044b, \u043f\u0440\u0438\u043d\u0438\u043c\u0430\u0435\u043c\u044b\u0435"
		},
		{
//61				CALL: texto(61)
			"Rem\u00e9dios","Remedies","\u0421\u0440\u0435\u0434\u0441\u0442\u0432\u0430"
		},
		{
//62				CALL: texto(62)
			"Rem\u00e9dio de sa\u00fade","Health remedy","\u0417\u0434\u043e\u0440\u043e\u0432\u044c\u044f \u0441\u0440\u0435\u0434\u0441\u0442\u0432\u043e"
		},
        {
//63				CALL: texto(63)
            "comida","food","\u0435\u0434\u0430"
        },
        {
//64				CALL: texto(64)
            "agua","water","\u0412\u043e\u0434\u044b"
        },
        {
//65				CALL: texto(65)
            "energia","energy","\u044d\u043d\u0435\u0440\u0433\u0438\u044f"
        },
        {
//66				CALL: texto(66)
            "sa\u00fade","health","\u0437\u0434\u043e\u0440\u043e\u0432\u044c\u0435"
        },
		{
//67				CALL: texto(67)
			"Rem\u00e9dio de energia","Energy remedy","\u042d\u043d\u0435\u0440\u0433\u0438\u044f \u0441\u0440\u0435\u0434\u0441\u0442\u0432\u043e"
		},
		{
//68				CALL: texto(68)
			"Recorde","Record","P\u0435\u043a\u043e\u0440\u0434"
		},
		{
//69				CALL: texto(69)
			"Toque para jogar!","Touch to play!","\u041d\u0430\u0436\u043c\u0438\u0442\u0435, \u0447\u0442\u043e\u0431\u044b \u0438\u0433\u0440\u0430\u0442\u044c!"
		},
		{
//70				CALL: texto(70)
			"Pontos","Score","\u0422\u043e\u0447\u043a\u0438"
		},
		{
//71				CALL: texto(71)
			"Sequ\u00eancia de Cores","Color Sequence","\u041f\u043e\u0441\u043b\u0435\u0434\u043e\u0432\u0430\u0442\u0435\u043b\u044c\u043d\u043e\u0441\u0442\u044c \u0426\u0432\u0435\u0442\u043e\u0432"
		},
		{
//72				CALL: texto(72)
			"Gota de Chuva","Raindrop","\u0414\u043e\u0436\u0434\u0435\u0432\u0430\u044f \u041a\u0430\u043f\u043b\u044f"
		},
		{
//73				CALL: texto(73)
			"",	"",	""
		},
		{
//74				CALL: texto(74)
			"", "", ""
		},
		{
//75				CALL: texto(75)
			"Voc\u00ea est\u00e1 sem energia\npara jogar.","You have no energy\nto play.","\u0412\u044b \u0431\u0435\u0437 \u044d\u043d\u0435\u0440\u0433\u0438\u0438, \u0447\u0442\u043e\u0431\u044b\n\u0438\u0433\u0440\u0430\u0442\u044c."
		},
		{
//76				CALL: texto(76)
			"Salvar nas n\u00favens", "Cloud save", "\u041e\u0431\u043b\u0430\u043a\u043e \u0441\u043e\u0445\u0440\u0430\u043d\u0438\u0442\u044c"
		},
		{
//77				CALL: texto(77)
			"ativado","activated","\u0430\u043a\u0442\u0438\u0432\u0438\u0440\u043e\u0432\u0430\u043d\u043d\u044b\u0439"
		},

		{
//78				CALL: texto(78)
			"ativando...","activating...","\u0430\u043a\u0442\u0438\u0432\u0438\u0440\u0443\u044e\u0449\u0438\u0439"
		},

		{
//79				CALL: texto(79)
			"desativado","deactivated","\u0434\u0435\u0437\u0430\u043a\u0442\u0438\u0432\u0438\u0440\u043e\u0432\u0430\u043d\u043d\u044b\u0439"
		},

		{
//80				CALL: texto(80)
			"J\u00e1 existe um jogo vinculado\n a esta conta.","There is already a game \nlinked to this account","\u0443\u0436\u0435 \u0435\u0441\u0442\u044c \u0438\u0433\u0440\u0430 \u0441\u0432\u044f\u0437\u0430\u043d\u0430 \u0441 \u044d\u0442\u043e\u0439\n \u0443\u0447\u0435\u0442\u043d\u043e\u0439 \u0437\u0430\u043f\u0438\u0441\u0438"
		},
		{
//81				CALL: texto(81)
			"Carregar","Load","\u041d\u0430\u0433\u0440\u0443\u0437\u043a\u0430"
		},
		{
//82				CALL: texto(82)
			"Sobrescrever","Overwrite","\u041f\u0435\u0440\u0435\u043f\u0438\u0441\u044b\u0432\u0430\u0442\u044c"
		},
		{
//83				CALL: texto(83)
			"","",""
		},
		{
//84				CALL: texto(84)
			"","",""
		},
		{
//85				CALL: texto(85)
			"Queda Orc","Orc Fall","\u0423\u043f\u0430\u0441\u0442\u044c \u041e\u0440\u043a\u0430"
		},
		{
//86				CALL: texto(86)
			"","",""
		},
		{
//87				CALL: texto(87)
			"","",""
		},
		{
//88				CALL: texto(88)
			"Suco de Cereja","Cherry Juice","\u0412\u0438\u0448\u043d\u0435\u0432\u044b\u0439 C\u043e\u043a"
		},
		{
//89				CALL: texto(89)
			"Suco de Ma\u00e7\u00e3","Apple Juice","\u042f\u0431\u043b\u043e\u0447\u043d\u044b\u0439 C\u043e\u043a"
		},
		{
//90				CALL: texto(90)
			"Suco de Laranja","Orange Juice","\u0410\u043f\u0435\u043b\u044c\u0441\u0438\u043d\u043e\u0432\u044b\u0439 C\u043e\u043a"
		},
		{
//91				CALL: texto(91)
			"Suco de Cenoura","Carrot Juice","\u041c\u043e\u0440\u043a\u043e\u0432\u043d\u044b\u0439 C\u043e\u043a"
		},
		{
//92				CALL: texto(92)
			"Rem\u00e9dio de felicidade","happiness remedy","\u0421\u0447\u0430\u0441\u0442\u044c\u0435 \u0441\u0440\u0435\u0434\u0441\u0442\u0432\u043e"
		},
		{
//93				CALL: texto(93)
			"Rem\u00e9dio X","X remedy","\u0425 \u0441\u0440\u0435\u0434\u0441\u0442\u0432\u043e"
		},
		{
//94				CALL: texto(94)
			"felicidade","happiness","\u0441\u0447\u0430\u0441\u0442\u044c\u0435"
		},
		{
//95				CALL: texto(95)
			"tudo","all","\u0432\u0441\u0435"
		},
		{
//96				CALL: texto(96)
			"Ovo","Egg","\u042f\u0439\u0446\u043e"
		},		
		{
//97				CALL: texto(97)
			"Milho","Corn","\u041a\u0443\u043a\u0443\u0440\u0443\u0437\u0430"
		},
		{
//98				CALL: texto(98)
			"Mel\u00e2ncia","Watermelon","\u0410\u0440\u0431\u0443\u0437"
		},
		{
//99				CALL: texto(99)
			"Uva","Grape","\u0412\u0438\u043d\u043e\u0433\u0440\u0430\u0434"
		},
		{
//100				CALL: texto(100)
			"Suco de Milho","Corn Juice","\u041a\u0443\u043a\u0443\u0440\u0443\u0437\u044b C\u043e\u043a"
		},
		{
//101				CALL: texto(101)
			"Suco de Mel\u00e2ncia","Watermelon Juice","\u0410\u0440\u0431\u0443\u0437 \u0421\u043e\u043a"
		},
		{
//102				CALL: texto(102)
			"Suco de Uva","Grape Juice","\u0412\u0438\u043d\u043e\u0433\u0440\u0430\u0434 C\u043e\u043a"
		},
		{
//103				CALL: texto(103)
			"P\u00e3o com Ovo","Bread with Egg","\u0425\u043b\u0435\u0431 \u0441 \u044f\u0439\u0446\u043e\u043c"
		},
		{
//104				CALL: texto(104)
			"Chefe de cozinha","Chef","\u0428\u0435\u0444-\u043f\u043e\u0432\u0430\u0440"
		},
		{
//105				CALL: texto(105)
			"500 pratos feitos","500 dishes made","500 \u0431\u043b\u044e\u0434\u0430, \u043f\u0440\u0438\u0433\u043e\u0442\u043e\u0432\u043b\u0435\u043d\u043d\u044b\u0435"
		},
		{
//106				CALL: texto(106)
			"Esmaga Inseto","Bug Smasher","\u0414\u0430\u0432\u0438\u0442 \u041d\u0430\u0441\u0435\u043a\u043e\u043c\u043e\u0435"
		},
		{
//107				CALL: texto(107)
			"","",""
		},
		{
//108				CALL: texto(108)
			"","",""
		},
		{
//109				CALL: texto(109)
			"Comprar comida","Buy food","\u041a\u0443\u043f\u0438\u0442\u044c \u0435\u0434\u0443"
		},
		{
//110				CALL: texto(110)
			"Buraco Negro","Black Hole","\u0427\u0435\u0440\u043d\u0430\u044f \u0414\u044b\u0440\u0430"
		},
		{
//111				CALL: texto(111)
			"Penteadeira","Dressing table","\u0422\u0443\u0430\u043b\u0435\u0442\u043d\u044b\u0439 \u0441\u0442\u043e\u043b\u0438\u043a"
		},
		{
//112				CALL: texto(112)
			"Cabelo","Hair","\u0412\u043e\u043b\u043e\u0441\u044b"
		},
		{
//113				CALL: texto(113)
			"","",""
		},
		{
//114				CALL: texto(114)
			"","",""
		},
		{
//115				CALL: texto(115)
			"","",""
		},
		{
//116				CALL: texto(116)
			"Especial","Special","\u0421\u043f\u0435\u0446\u0438\u0430\u043b\u044c\u043d\u044b\u0439"
		},
		{
//117				CALL: texto(117)
			"Pele", "Skin", "\u041a\u043e\u0436\u0430"
		},
		
		{
//118				CALL: texto(118)
			"Olho", "Eye", "\u0413\u043b\u0430\u0437"
		},
		
		{
//119				CALL: texto(119)
			"Garra", "Claw", "\u041a\u043e\u0433\u043e\u0442\u044c"
		}
	};
			
	//metodos
	//-------------------------------------------------------------------------
	public static String texto(int i)
	{
		// Indexes the row first, then the column chosen by DataGame.currentLanguage, read fresh on
		// every call. A language change therefore affects the next lookup, while strings fetched
		// earlier keep their old language because Java strings are immutable. For example,
		// texto(3) returns "Level" when currentLanguage is 1 and "Nível" when it is 0, and
		// texto(16) in column 1 returns "hall" exactly as stored, in lower case. Nothing is
		// bounds-checked here: a key below 0 or above 119, or a language index outside 0 to 2,
		// throws ArrayIndexOutOfBoundsException rather than falling back to a default text.
		return texto[i][DataGame.currentLanguage];
	}


}

[
	{"en": "Guess That Anime", "it": "Indovina l'Anime", "es": "Adivina el Anime", "fr": "Devine l'Anime",
	 "package": "com.ralvaza.GuessThatAnime", "icn": "icon_anime.png", "versionCode": 1, "orderNumber": 1},
	{"en": "Guess The Flag", "it": "Indovina la Bandiera", "es": "Adivina la Bandera", "fr": "Devine le Drapeau",
	 "package": "com.example.guessflag", "icn": "icon_flag.png", "versionCode": 3, "orderNumber": 3},
	{"en": "Guess The Movie", "it": "Indovina il Film", "es": "Adivina la Pelicula", "fr": "Devine le Film",
	 "package": "com.example.guessmovie", "icn": "icon_movie.png", "versionCode": 2, "orderNumber": 2}
]
